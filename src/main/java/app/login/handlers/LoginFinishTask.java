/*
 * Ends the login flow once the auth page is closed. A user who is not real-name verified is routed
 * to the real-name fragment. Otherwise the activity returns RESULT_OK with the session's user info
 * and finishes.
 */
package app.login.handlers;

import android.content.Intent;

import app.common.LoginManager;
import app.pay.order.EventReporter;
import app.session.UserSession;

import com.bradedex.ichain.ui.login.LoginActivity;

import java.util.Objects;

public class LoginFinishTask implements Runnable {
    public final LoginActivity activity;

    public LoginFinishTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Objects.requireNonNull(LoginManager.getInstance());
        LoginManager.authHelper.quitLoginPage();
        UserSession instance = UserSession.SingletonHolder.instance;
        // When the user is not verified, event 9 is reported and fragment 2 is shown in place, so
        // the activity stays open.
        if (!instance.userInfo.isRealName()) {
            EventReporter.reportEventId(9);
            LoginActivity activity = this.activity;
            int page = LoginActivity.RealName;
            activity.showFragment(2, "");
            return;
        }
        Intent result = new Intent();
        result.putExtra("userInfo", instance.userInfo);
        // -1 is Activity.RESULT_OK, and the result is set before finish so the caller receives it.
        this.activity.setResult(-1, result);
        this.activity.finish();
    }
}
