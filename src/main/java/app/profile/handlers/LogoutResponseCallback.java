/*
 * Parses the raw logout reply as a BaseResponse and decides success or failure before passing it
 * to the wrapped callback.
 */
package app.profile.handlers;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class LogoutResponseCallback extends RequestCallback {
    public final RequestCallback callback;

    public LogoutResponseCallback(ProfileModel profileModel, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        BaseResponse baseResponse = RequestHelper.fromJson((String) obj, BaseResponse.class);
        if (baseResponse != null) {
            // Only code 200 counts as success, and the raw reply string is passed on, not the
            // parsed object. Any other code goes on as an error with the server's code and
            // message.
            if (baseResponse.getCode() == 200) {
                this.callback.onSuccess(obj, bundle);
            } else {
                this.callback.onError(baseResponse.getCode(), baseResponse.getMessage(), bundle);
            }
        } else {
            // A reply that parses to null becomes error -1 with message fail.
            this.callback.onError(-1, "fail", bundle);
        }
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        this.callback.onError(i, str, bundle);
    }
}
