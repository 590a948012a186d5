/*
 * Parses the raw JSON string of a user info request into a UserInfoResponse. Code 200 passes the
 * UserInfo to the wrapped callback's onSuccess, and other codes reach the wrapped onError with the
 * server's code and message. Transport errors are forwarded as they arrive.
 */
package app.seckill;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;
import com.bradedex.ichain.network.response.UserInfoResponse;

/**
 * 用户信息请求的callback
 */
public class UserInfoCallback extends RequestCallback {

    public final RequestCallback callback;

    public UserInfoCallback(SeckillStatusCalculator calculate, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        this.callback.onError(code, message, extras);
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        UserInfoResponse response = RequestHelper.fromJson((String) result, UserInfoResponse.class);
        if (response.getCode() == 200) {
            this.callback.onSuccess(response.getUserInfo(), extras);
        } else {
            this.callback.onError(response.getCode(), response.getMessage(), extras);
        }
    }
}
