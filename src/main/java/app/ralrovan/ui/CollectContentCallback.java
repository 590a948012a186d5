/*
 * Parses the home content response body and hands the payload to a delegate callback, such as the
 * one requestHome builds, when the body's code is 200. Failures from the transport or from the
 * body's code reach the delegate's onError.
 */
package app.ralrovan.ui;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.CollectContentResponse;

public class CollectContentCallback extends RequestCallback {

    public final RequestCallback delegate;

    public CollectContentCallback(RequestContext context, RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        // Transport failures are forwarded unchanged, with the same code, message and extra
        // bundle.
        delegate.onError(code, msg, extra);
    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        CollectContentResponse resp = RequestHelper.fromJson((String) result, CollectContentResponse.class);
        // A code of 200 in the parsed body marks success, and the getResult payload goes to the
        // delegate with the same extra bundle.
        if (resp != null && resp.getCode() == 200) {
            delegate.onSuccess(resp.getResult(), extra);
        } else if (resp == null) {
            // An unparseable body is forwarded as an error with no server code.
            delegate.onError(-1, "Unparseable response", extra);
        } else {
            delegate.onError(resp.getCode(), resp.getMessage(), extra);
        }
    }
}
