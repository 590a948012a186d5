package app.login.handlers;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.eventbus.SingletonHolder;
import app.net.RequestCallback;
import app.session.UserSession;

import com.bradedex.ichain.network.bean.UserInfo;

/**
 * Final step of login: replaces the session user with the detailed info and posts event 4. Errors
 * post event 3.
 */
public class UserInfoLoadCallback extends RequestCallback {
    public UserInfoLoadCallback(ActivityHolder holder) {
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 3, args);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        // result must be non-null, because toString() is called on it before it is stored.
        UserInfo info = (UserInfo) result;
        info.toString();
        UserSession.SingletonHolder.instance.setUserInfo(info);
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 4, args);
    }
}
