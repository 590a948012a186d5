/*
 * Runs after login to close the SDK login page and route by real-name status. Users who are not
 * verified are reported with analytics code 9 and sent to page 2 of LoginActivity. Verified users
 * go back to the caller as RESULT_OK with a "userInfo" extra, and the activity finishes.
 */
package app.login.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.bradedex.ichain.ui.login.LoginActivity;

import java.util.Objects;

import app.analytics.AnalyticsReporter;
import app.sdk.SdkManager;
import app.session.UserSession;
import app.session.UserSession.UserSessionHolder;

public class LoginSuccessTask implements Runnable {
    public final LoginActivity activity;

    public LoginSuccessTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Objects.requireNonNull(SdkManager.getInstance());
        SdkManager.authHelper.quitLoginPage();
        UserSession session = UserSessionHolder.INSTANCE;
        // Expects session.userInfo to have been saved already; a null value here throws
        // NullPointerException.
        if (!session.userInfo.isRealName()) {
            // 发送"需要实名制"到统计报表
            AnalyticsReporter.report(9);
            int pageType = LoginActivity.pageType;
            activity.showPage(2, "");
        } else {
            Intent intent = new Intent();
            intent.putExtra("userInfo", session.userInfo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
