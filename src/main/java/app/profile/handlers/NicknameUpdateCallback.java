/*
 * Checks the raw reply to a nickname change before it reaches ModifySuccessCallback. It parses a
 * BaseResponse and treats only code 200 as success.
 */
package app.profile.handlers;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class NicknameUpdateCallback extends RequestCallback {
    public final RequestCallback callback;

    public NicknameUpdateCallback(ProfileModel profileModel, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        BaseResponse baseResponse = RequestHelper.fromJson((String) obj, BaseResponse.class);
        if (baseResponse != null) {
            if (baseResponse.getCode() == 200) {
                // On success the raw reply string is forwarded, not the parsed object.
                this.callback.onSuccess(obj, bundle);
            } else {
                this.callback.onError(baseResponse.getCode(), baseResponse.getMessage(), bundle);
            }
        } else {
            // A null parse result becomes error -1 with message fail.
            this.callback.onError(-1, "fail", bundle);
        }
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        // Errors from the request layer are forwarded unchanged.
        this.callback.onError(i, str, bundle);
    }
}
