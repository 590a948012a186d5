package app.seckill;

import android.content.Context;
import android.os.Bundle;

import com.bradedex.ichain.network.bean.UserInfo;

import app.net.RequestCallback;
import app.session.UserSession;
import imagepicker.util.PickerUtils;

/**
 * 登录callback
 */
public class LoginCallback extends RequestCallback {

    public final Context context;
    public final String token;

    public LoginCallback(HomePresenter presenter, Context context, String token) {
        this.context = context;
        this.token = token;
    }

    /**
     * On failure the session's token (key 1) is cleared, and so is loggedIn.
     */
    @Override
    public void onError(int code, String message, Bundle extras) {
        UserSession session = UserSession.SingletonHolder.instance;
        session.putValue(1, null);
        UserSession.loggedIn = false;
    }

    /**
     * The token is saved under "token" only after the user info arrives; loggedIn is set before
     * the session receives the info.
     */
    @Override
    public void onSuccess(Object result, Bundle extras) {
        UserInfo info = (UserInfo) result;
        // A successful reply that carries no user is handled as a failure.
        if (info == null) {
            onError(200, null, extras);
            return;
        }
        info.toString();
        PickerUtils.saveUserCenterString(this.context, "token", this.token);
        UserSession session = UserSession.SingletonHolder.instance;
        UserSession.loggedIn = true;
        session.setUserInfo(info);
    }
}
