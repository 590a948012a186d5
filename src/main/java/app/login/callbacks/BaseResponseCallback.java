/*
 * Decodes a JSON reply as BaseResponse and passes it on to the next callback. Code 200 becomes a
 * success and any other code becomes a failure carrying the server's code and message.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import common.util.JsonUtils;
import gamecore.network.ResponseCallback;

// 提交实名注册回调
public class BaseResponseCallback extends ResponseCallback {
    public final ResponseCallback delegate;

    public BaseResponseCallback(RequestState requestState, ResponseCallback next) {
        this.delegate = next;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        delegate.onFailure(code, msg, extras);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        String json = (String) response;
        BaseResponse res = (BaseResponse) JsonUtils.fromJson(json, BaseResponse.class);
        if (res.getCode() == 200) {
            // The JSON string itself is passed on, not the parsed object, so the delegate parses
            // it again if it needs fields.
            delegate.onSuccess(json, extras);
        } else {
            delegate.onFailure(res.getCode(), res.getMessage(), extras);
        }
    }
}
