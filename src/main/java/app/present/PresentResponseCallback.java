/*
 * Parses the raw JSON string of a present-list request into a PresentResponse and forwards the
 * outcome to the wrapped callback. A body that cannot be parsed becomes error -1 with a fixed
 * message, a code other than 200 passes on the server's code and message, and code 200 passes on
 * the present list. Request errors are forwarded unchanged.
 */
package app.present;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;
import com.bradedex.ichain.network.response.PresentResponse;

public class PresentResponseCallback extends RequestCallback {

    public final RequestCallback callback;

    public PresentResponseCallback(PresentModel model, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle exception) {
        callback.onError(code, msg, exception);
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {

        PresentResponse response = RequestHelper.fromJson((String) obj, PresentResponse.class);
        if (response == null) {
            callback.onError(-1, "Unable to parse response", bundle);
        } else if (response.getCode() != 200) {
            callback.onError(response.getCode(), response.getMessage(), bundle);
        } else {
            callback.onSuccess(response.getPresentInfos(), bundle);
        }

    }
}
