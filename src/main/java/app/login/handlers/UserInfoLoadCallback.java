/*
 * Last step of the login chain: it receives the parsed detailed UserInfo, stores it as the session
 * user and posts event 4. Any error posts event 3.
 */
package app.login.handlers;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.eventbus.SingletonHolder;
import app.net.RequestCallback;
import app.session.UserSession;

import com.bradedex.ichain.network.bean.UserInfo;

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
        // A successful reply that carries no user is reported the same way as an error.
        UserInfo info = (UserInfo) result;
        if (info == null) {
            // onError is reused here, so an empty reply leads to the same event 3 as a failed
            // request.
            onError(200, null, extra);
            return;
        }
        info.toString();
        // Replaces the user that LoginResultCallback stored with the detailed one, before event 4
        // is posted.
        UserSession.SingletonHolder.instance.setUserInfo(info);
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 4, args);
    }
}
