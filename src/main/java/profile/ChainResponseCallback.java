/*
 * Wraps another callback and checks the code field of the response body. Only code 200 counts as
 * success, and transport failures pass through unchanged.
 */
package profile;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import core.common.net.helper.JsonUtils;
import core.sdk.game.base.kit.network.ResponseCallback;

public class ChainResponseCallback extends ResponseCallback {
    public final ResponseCallback callback;
    
    /**
     * The loader is ignored; only the wrapped callback is kept.
     */
    public ChainResponseCallback(ProfileLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        callback.onFailure(code,error,bundle);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        // Success passes on the raw string, not the parsed BaseResponse. If parsing returns null,
        // the failure is reported as -1 with "fail"; any other non-200 code is reported with the
        // server's message.
        String result = (String) object;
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
