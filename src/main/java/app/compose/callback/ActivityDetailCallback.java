/*
 * Parses a raw JSON activity detail reply into an ActivityDetailResponse and forwards the outcome.
 * Code 200 sends the result to the delegate, which ComposePresenter pairs with
 * ActivityInfoCallback. A null parse becomes error -1, and other codes carry the server's code and
 * message.
 */
package app.compose.callback;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.ActivityDetailResponse;

public class ActivityDetailCallback extends RequestCallback {
    public final RequestCallback delegate;

    public ActivityDetailCallback(ComposeNetwork network, RequestCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        delegate.onError(code, msg, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        // The cast requires a String body; any other payload type throws before the delegate is
        // called.
        ActivityDetailResponse response = RequestHelper.fromJson((String) result, ActivityDetailResponse.class);
        if (response != null && response.getCode() == 200) {
            delegate.onSuccess(response.getResult(), bundle);
        } else {
            delegate.onError(response != null ? response.getCode() : -1, response != null ? response.getMessage() : "Invalid response", bundle);
        }
    }
}
