/*
 * Parses a raw JSON compose reply into a ComposeResponse and forwards the outcome.
 * ComposeClickListener wraps ComposeSkuCallback in it. Code 200 sends the result on as success, a
 * null parse becomes -1 with a fixed text, and other codes carry the server's code and message.
 */
package app.compose.callback;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.ComposeResponse;

public class ComposeCallback extends RequestCallback {
    public final RequestCallback delegate;

    public ComposeCallback(ComposeNetwork network, RequestCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        delegate.onError(code, msg, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        ComposeResponse response = RequestHelper.fromJson((String) result, ComposeResponse.class);
        // Only the result part of the response goes on, and ComposeSkuCallback casts it to
        // ComposeSku.
        if (response != null && response.getCode() == 200) {
            delegate.onSuccess(response.getResult(), bundle);
        } else if (response == null) {
            delegate.onError(-1, "Invalid response", bundle);
        } else {
            delegate.onError(response.getCode(), response.getMessage(), bundle);
        }
    }
}
