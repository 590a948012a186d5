/*
 * Wraps the callback of the chained profile update and checks the response code first. Code 200
 * forwards the raw string, other codes become failures with the server message, and transport
 * failures pass straight through.
 */
package profile;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import core.common.net.helper.JsonUtils;
import core.sdk.game.base.kit.network.ResponseCallback;

public class UserResponseCallback extends ResponseCallback {
    public final ResponseCallback callback;
    
    /**
     * The loader is not stored.
     */
    public UserResponseCallback(ProfileLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        callback.onFailure(code,error,bundle);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        String result = (String) object;
        // If the body cannot be parsed into BaseResponse, the wrapped callback gets -1 and "fail".
        // For example, code 400 with message m gives onFailure(400, m).
        BaseResponse response = (BaseResponse) JsonUtils.fromJson(result, BaseResponse.class);
        if (response != null) {
            if (response.getCode() == 200) {
                callback.onSuccess(result, bundle);
            } else {
                callback.onFailure(response.getCode(), response.getMessage(), bundle);
            }
        } else {
            callback.onFailure(-1, "fail", bundle);
        }
    }
}
