/*
 * Adapts the raw JSON of a user-info request for another RequestCallback: it is parsed into a
 * UserInfoResponse, and code 200 hands on the UserInfo object as the result, while transport
 * errors pass straight through.
 */
package app.ui.mine.profile;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.UserInfoResponse;

public class UserInfoCallback extends RequestCallback {

    public final RequestCallback callback;

    public UserInfoCallback(MineHolder holder, RequestCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onError(int code, String message, Bundle bundle) {
        callback.onError(code, message, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        String json = (String) result;
        UserInfoResponse userInfoResponse =
                RequestHelper.fromJson(json, UserInfoResponse.class);

        // A 200 reply with null user info still reaches onSuccess with a null result; other codes
        // go to onError with the server code and message.
        if (userInfoResponse.getCode() == 200) {
            callback.onSuccess(userInfoResponse.getUserInfo(), bundle);
        } else {
            callback.onError(userInfoResponse.getCode(), userInfoResponse.getMessage(), bundle);
        }
    }
}
