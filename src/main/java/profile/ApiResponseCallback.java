/*
 * Checks the server status inside a raw response string before passing it to the wrapped callback,
 * so transport success with a non-200 code becomes a failure.
 */
package profile;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import core.common.net.helper.JsonUtils;
import core.sdk.game.base.kit.network.ResponseCallback;

public class ApiResponseCallback extends ResponseCallback {
    public final ResponseCallback callback;

    /**
     * The loader argument is not stored or used.
     */
    public ApiResponseCallback(ProfileLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        callback.onFailure(code,error,bundle);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        // Code 200 forwards the raw string to onSuccess. Code 500 with message m calls
        // onFailure(500, m). If parsing yields null, onFailure(-1, "fail") is called.
        String result = (String) object;
        BaseResponse response = (BaseResponse) JsonUtils.fromJson(result, BaseResponse.class);
        if (response != null) {
            if (response.getCode() == 200) {
                callback.onSuccess(result, bundle );
            } else {
                callback.onFailure(response.getCode(), response.getMessage(), bundle);
            }
        } else {
            callback.onFailure(-1, "fail", bundle);
        }
    }
}
