/*
 * Parses a raw JSON reply as a UserInfoResponse and unwraps it. Code 200 hands the contained
 * UserInfo to the delegate's onSuccess, and any other code becomes a delegate onError.
 * LoginResultCallback uses it to feed the user-detail reply into UserInfoLoadCallback.
 */
package app.login.handlers;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.UserInfoResponse;

public class RealNameUserInfoCallback extends RequestCallback {
    public final RequestCallback delegate;

    public RealNameUserInfoCallback(RequestToken token, RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        this.delegate.onError(code, message, extra);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        UserInfoResponse response = RequestHelper.fromJson((String) result, UserInfoResponse.class);
        if (response.getCode() == 200) {
            this.delegate.onSuccess(response.getUserInfo(), extra);
        } else {
            this.delegate.onError(response.getCode(), response.getMessage(), extra);
        }
    }
}
