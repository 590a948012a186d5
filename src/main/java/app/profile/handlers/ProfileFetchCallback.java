/*
 * Checks the raw reply to the modifyUserInfo call made by ProfileLoadCallback. It parses a
 * BaseResponse and passes it on to NicknameCacheCallback only for code 200.
 */
package app.profile.handlers;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class ProfileFetchCallback extends RequestCallback {
    public final RequestCallback callback;

    public ProfileFetchCallback(ProfileModel profileModel, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        BaseResponse baseResponse = RequestHelper.fromJson((String) obj, BaseResponse.class);
        if (baseResponse != null) {
            if (baseResponse.getCode() == 200) {
                this.callback.onSuccess(obj, bundle);
            } else {
                // Other codes become errors with the server's code and message; on success the raw
                // string is forwarded.
                this.callback.onError(baseResponse.getCode(), baseResponse.getMessage(), bundle);
            }
        } else {
            // A null parse result becomes error -1 with message fail.
            this.callback.onError(-1, "fail", bundle);
        }
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        this.callback.onError(i, str, bundle);
    }
}
