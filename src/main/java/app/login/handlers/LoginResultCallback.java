/*
 * Handles a login reply whose success value is already a parsed UserInfo. For a non-null user it
 * marks the session logged in, stores the user, saves its token, then chains a user-detail request
 * whose reply flows through RealNameUserInfoCallback into UserInfoLoadCallback. A null user and
 * any error both post event 3 on the event bus with no arguments.
 */
package app.login.handlers;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.eventbus.SingletonHolder;
import app.net.RequestCallback;
import app.session.UserSession;
import imagepicker.util.PickerUtils;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.UserInfo;

import java.util.Objects;

public class LoginResultCallback extends RequestCallback {
    public final ActivityHolder holder;
    public final String account;

    public LoginResultCallback(ActivityHolder holder, String account) {
        this.holder = holder;
        this.account = account;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 3, args);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        UserInfo info = (UserInfo) result;
        if (info != null) {
            info.toString();
            UserSession userSession = UserSession.SingletonHolder.instance;
            Objects.requireNonNull(userSession);
            UserSession.loggedIn = true;
            userSession.setUserInfo(info);
            // The activity comes from a weak reference, so get() returns null once it has been
            // collected; the token is stored under the key "token".
            PickerUtils.saveUserCenterString(this.holder.activityRef.get(), "token", info.getToken());
            // The detail request shares the holder's token, and its parsed user later replaces the
            // session user in UserInfoLoadCallback.
            NetworkAPI.getUserDetailInfo(new RealNameUserInfoCallback(this.holder.token, new UserInfoLoadCallback(this.holder)));
            return;
        }
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 3, args);
    }
}
