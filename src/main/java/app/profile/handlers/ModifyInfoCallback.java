/*
 * Parses a raw reply as a BaseResponse and forwards it to the wrapped callback. Code 200 counts as
 * success; any other code becomes an error with the server's code and message.
 */
package app.profile.handlers;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class ModifyInfoCallback extends RequestCallback {
    public final RequestCallback callback;

    public ModifyInfoCallback(ProfileModel profileModel, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        BaseResponse baseResponse = RequestHelper.fromJson((String) obj, BaseResponse.class);
        if (baseResponse != null) {
            if (baseResponse.getCode() == 200) {
                this.callback.onSuccess(obj, bundle);
            } else {
                this.callback.onError(baseResponse.getCode(), baseResponse.getMessage(), bundle);
            }
        } else {
            // If parsing yields null, the wrapped callback gets error -1 with message fail.
            this.callback.onError(-1, "fail", bundle);
        }
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        // Errors from the request layer pass through unchanged.
        this.callback.onError(i, str, bundle);
    }
}
