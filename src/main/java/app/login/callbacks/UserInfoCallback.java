/*
 * Decodes a JSON reply as UserInfoResponse and passes it on to the next callback. On code 200 the
 * delegate receives the embedded UserInfo instead of the JSON. Any other code becomes a failure
 * with the server's code and message.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.response.UserInfoResponse;

import common.util.JsonUtils;
import gamecore.network.ResponseCallback;

public class UserInfoCallback extends ResponseCallback {
    public final ResponseCallback delegate;

    public UserInfoCallback(RequestState requestState, ResponseCallback next) {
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
            // Unlike BaseResponseCallback, the delegate receives a UserInfo object rather than a
            // string, so it must cast to UserInfo.
            delegate.onSuccess(res.getUserInfo(), extras);
        } else {
            delegate.onFailure(res.getCode(), res.getMessage(), extras);
        }
    }
}
