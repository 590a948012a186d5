/*
 * Handles a login reply that already arrives as a UserInfo object. On success it marks the session
 * logged in, stores the user and persists the token under "token". It then fetches user details
 * through UserInfoRefreshCallback, which decodes the reply, and UserInfoSaveCallback, which saves
 * it. A failure or a null user only logs the LOGIN analytics event with code 3.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.UserInfo;

import app.session.UserSession;
import app.session.UserSession.UserSessionHolder;
import base.util.AppUtils;
import gamecore.event.AnalyticsEvent;
import gamecore.event.AnalyticsSource;
import gamecore.network.ResponseCallback;

// 登陆回调
public class LoginCallback extends ResponseCallback {
    public final ActivityHolder session;
    public final String token;

    public LoginCallback(ActivityHolder session, String token) {
        this.session = session;
        this.token = token;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        Object[] args = new Object[0];
        AnalyticsEvent.visit(AnalyticsSource.LOGIN, 3, args);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        UserInfo userInfo = (UserInfo) response;
        if (userInfo != null) {
            userInfo.toString();
            UserSession userSession = UserSessionHolder.INSTANCE;
            UserSession.loggedIn = true;
            userSession.saveUserInfo(userInfo);
            // session.activity is a weak reference, so get() returns null once the activity has
            // been collected.
            AppUtils.saveString(session.activity.get(), "token", userInfo.getToken());
            // 获取当前用户的详细信息
            RequestState nextSession = session.session;
            // The holder's own RequestState is handed to the refresh callback; the holder itself
            // goes to the save callback.
            ResponseCallback nextRes = new UserInfoRefreshCallback(nextSession,
                    new UserInfoSaveCallback(session));
            NetworkAPI.fetchUserInfo(nextRes);
        } else {
            Object[] args = new Object[0];
            AnalyticsEvent.visit(AnalyticsSource.LOGIN, 3, args);
        }
    }
}
