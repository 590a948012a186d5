package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.bean.UserInfo;

import app.session.UserSession.UserSessionHolder;
import gamecore.event.AnalyticsEvent;
import gamecore.event.AnalyticsSource;
import gamecore.network.ResponseCallback;

/**
 * Last step of the login chain. It replaces the session user with the refreshed details and only
 * then reports login success as event 4.
 */
public class UserInfoSaveCallback extends ResponseCallback {
    public UserInfoSaveCallback(ActivityHolder session) {
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        Object[] args = new Object[0];
        AnalyticsEvent.visit(AnalyticsSource.LOGIN, 3, args);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        // response is the UserInfo forwarded by UserInfoRefreshCallback. A successful reply that
        // carries no user is reported the same way as a failure.
        UserInfo userInfo = (UserInfo) response;
        if (userInfo == null) {
            onFailure(200, null, extras);
            return;
        }
        userInfo.toString();
        UserSessionHolder.INSTANCE.saveUserInfo(userInfo);
        // 登录成功
        Object[] args = new Object[0];
        AnalyticsEvent.visit(AnalyticsSource.LOGIN, 4, args);
    }
}
