/*
 * Decodes a user-info reply and hands the embedded UserInfo to the next callback when the code is
 * 200. Any other code becomes a failure with the server's code and message. LoginCallback places
 * it in front of UserInfoSaveCallback, which casts the forwarded value to UserInfo.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.response.UserInfoResponse;

import common.util.JsonUtils;
import gamecore.network.ResponseCallback;

// 刷新用户信息回调
public class UserInfoRefreshCallback extends ResponseCallback {

    public final ResponseCallback delegate;

    public UserInfoRefreshCallback(RequestState requestState, ResponseCallback next) {
        this.delegate = next;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        delegate.onFailure(code, msg, extras);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        String json = (String) response;
        UserInfoResponse res = (UserInfoResponse) JsonUtils.fromJson(json, UserInfoResponse.class);
        if (res.getCode() == 200) {
            // The delegate gets a UserInfo object, not the JSON string.
            delegate.onSuccess(res.getUserInfo(), extras);
        } else {
            delegate.onFailure(res.getCode(), res.getMessage(), extras);
        }
    }
}
