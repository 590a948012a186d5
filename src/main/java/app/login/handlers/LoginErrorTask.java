/*
 * Shows a login failure message as a toast on the given activity, then closes the auth helper's
 * login page through LoginManager.
 */
package app.login.handlers;

import app.common.LoginManager;
import app.notch.ToastUtils;

import com.bradedex.ichain.ui.login.LoginActivity;

import java.util.Objects;

public class LoginErrorTask implements Runnable {
    public final LoginActivity activity;
    public final String message;

    public LoginErrorTask(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastUtils.ToastHolder.INSTANCE.showToastWithDuration(this.activity, this.message, 0);
        // requireNonNull throws NullPointerException if getInstance returns null, before the
        // static authHelper is reached.
        Objects.requireNonNull(LoginManager.getInstance());
        LoginManager.authHelper.quitLoginPage();
    }
}
