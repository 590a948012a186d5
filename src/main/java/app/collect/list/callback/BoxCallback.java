/*
 * Parses a raw JSON reply into a BoxResponse and forwards the outcome to the wrapped callback.
 * Code 200 passes the response's result on as success. Any other code becomes an error carrying
 * the server's code and message, and a null parse becomes error -1. Transport errors are passed
 * through unchanged.
 */
package app.collect.list.callback;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.BoxResponse;

public class BoxCallback extends RequestCallback {
    public final RequestCallback delegate;

    public BoxCallback(CollectNetwork network, RequestCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        delegate.onError(code, msg, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        // The cast assumes the transport delivers the body as a String; any other type throws
        // ClassCastException before the delegate hears anything.
        BoxResponse response = RequestHelper.fromJson((String) result, BoxResponse.class);
        if (response != null && response.getCode() == 200) {
            delegate.onSuccess(response.getResult(), bundle);
        } else if (response == null) {
            delegate.onError(-1, "Invalid response", bundle);
        } else {
            delegate.onError(response.getCode(), response.getMessage(), bundle);
        }
    }
}
