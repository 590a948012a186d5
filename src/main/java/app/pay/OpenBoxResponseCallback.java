/*
 * Parses the raw JSON string of an open-box request into an OpenBoxResponse and forwards the
 * outcome to the wrapped callback. Code 200 forwards the box content, a body that cannot be parsed
 * becomes error -1, and any other code forwards the server's code and message. Request errors pass
 * through unchanged.
 */
package app.pay;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;
import com.bradedex.ichain.network.response.OpenBoxResponse;

public class OpenBoxResponseCallback extends RequestCallback {

    public final RequestCallback callback;

    public OpenBoxResponseCallback(OrderQueryHolder model, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle exception) {
        callback.onError(code, msg, exception);
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {

        OpenBoxResponse response = RequestHelper.fromJson((String) obj, OpenBoxResponse.class);
        if (response != null && response.getCode() == 200) {
            callback.onSuccess(response.getBoxContent(), bundle);
        } else if (response == null) {
            callback.onError(-1, "Unable to parse response", bundle);
        } else {
            callback.onError(response.getCode(), response.getMessage(), bundle);
        }
    }
}
