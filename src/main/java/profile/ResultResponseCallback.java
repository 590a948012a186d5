/*
 * Sits between the logout request and LogoutCallback. It parses the body as BaseResponse and
 * passes on the raw string only when the code is 200; otherwise the server code and message are
 * reported as a failure.
 */
package profile;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import core.common.net.helper.JsonUtils;
import core.sdk.game.base.kit.network.ResponseCallback;

public class ResultResponseCallback extends ResponseCallback {
    public final ResponseCallback callback;

    /**
     * Only the wrapped callback is kept; the loader argument is ignored.
     */
    public ResultResponseCallback(ProfileLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        callback.onFailure(code,error,bundle);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        String result = (String) object;
        // Despite its name, this holds the parsed BaseResponse. A null parse, for example from a
        // body that is not a response object, is reported as onFailure(-1, "fail").
        BaseResponse responseStr = (BaseResponse) JsonUtils.fromJson(result, BaseResponse.class);
        if (responseStr != null) {
            if (responseStr.getCode() == 200) {
                callback.onSuccess(result, bundle);
            } else {
                callback.onFailure(responseStr.getCode(), responseStr.getMessage(), bundle);
            }
        } else {
            callback.onFailure(-1, "fail", bundle);
        }
    }
}
