/*
 * Parses a raw JSON reply into a CollectSkuListResponse and forwards the outcome to the wrapped
 * callback. Code 200 passes the result on as success, and anything else becomes an error.
 * Transport errors are relayed unchanged.
 */
package app.collect.list.callback;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.CollectSkuListResponse;

public class SkuListCallback extends RequestCallback {
    public final RequestCallback delegate;

    public SkuListCallback(CollectNetwork network, RequestCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        delegate.onError(code, msg, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        CollectSkuListResponse response = RequestHelper.fromJson((String) result, CollectSkuListResponse.class);
        if (response != null && response.getCode() == 200) {
            delegate.onSuccess(response.getResult(), bundle);
        } else {
            // Both ternaries test the response for null: a null parse yields -1 with a fixed text,
            // and otherwise the server's code and message are used.
            delegate.onError(response != null ? response.getCode() : -1, response != null ? response.getMessage() : "Invalid response", bundle);
        }
    }
}
