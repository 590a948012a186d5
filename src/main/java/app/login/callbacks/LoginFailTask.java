/*
 * Runnable that shows the given message as a toast on the login activity and then closes the auth
 * SDK's login page.
 */
package app.login.callbacks;

import com.bradedex.ichain.ui.login.LoginActivity;

import java.util.Objects;

import app.sdk.SdkManager;
import app.util.MessageHelper.ToastHelper;

public class LoginFailTask implements Runnable {
    public final LoginActivity activity;
    public final String message;

    public LoginFailTask(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastHelper.INSTANCE.showToast(activity, message, 0);
        // requireNonNull throws NullPointerException when getInstance returns null, before the
        // static authHelper is used.
        Objects.requireNonNull(SdkManager.getInstance());
        SdkManager.authHelper.quitLoginPage();
    }
}
