/*
 * Checks a raw JSON reply's status code before passing it on: code 200 forwards the unchanged JSON
 * string to the delegate's onSuccess, and any other code becomes a delegate onError with the
 * reply's own code and message. Transport errors go straight to the delegate.
 */
package app.login.handlers;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.BaseResponse;

public class BaseResponseCallback extends RequestCallback {
    public final RequestCallback delegate;

    public BaseResponseCallback(RequestToken token, RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        this.delegate.onError(code, message, extra);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        // The result is taken to be the raw JSON string; it is parsed only to read the code and
        // message.
        String jsonString = (String) result;
        BaseResponse response = RequestHelper.fromJson(jsonString, BaseResponse.class);
        if (response.getCode() == 200) {
            this.delegate.onSuccess(jsonString, extra);
        } else {
            this.delegate.onError(response.getCode(), response.getMessage(), extra);
        }
    }
}
