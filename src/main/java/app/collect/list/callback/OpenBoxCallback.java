/*
 * Parses a raw JSON open-box reply into an OpenBoxResponse and hands the outcome to the wrapped
 * callback. Code 200 forwards the box content as success. Another code becomes an error with the
 * server's code and message, and a null parse gives -1 with its own text. Transport errors pass
 * straight through.
 */
package app.collect.list.callback;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.OpenBoxResponse;

public class OpenBoxCallback extends RequestCallback {
    public final RequestCallback delegate;

    public OpenBoxCallback(CollectNetwork network, RequestCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        delegate.onError(code, msg, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        OpenBoxResponse response = RequestHelper.fromJson((String) result, OpenBoxResponse.class);
        if (response != null && response.getCode() == 200) {
            // Only the box content goes on, and OpenBoxContentCallback casts it to OpenBoxContent.
            delegate.onSuccess(response.getBoxContent(), bundle);
        } else if (response == null) {
            delegate.onError(-1, "Invalid open box response", bundle);
        } else {
            delegate.onError(response.getCode(), response.getMessage(), bundle);
        }
    }
}
