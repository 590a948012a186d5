/*
 * Click handler for the login image with the same effect as the back button: it closes the login
 * page and calls onInitSuccess on LoginManager.loginCallback.
 */
package app.common;

import android.view.View;

import com.bradedex.ichain.ui.login.LoginActivity;

/**
 * 图片登录按钮
 */
public final class LoginImageClickListener implements View.OnClickListener {
    public static final LoginImageClickListener instance = new LoginImageClickListener();

    @Override
    public final void onClick(View view) {
        LoginManager.authHelper.quitLoginPage();
        ((LoginActivity.OneKeyLoginCallback) LoginManager.loginCallback).onInitSuccess();
    }
}
