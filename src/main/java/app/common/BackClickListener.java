/*
 * Click handler that closes the one-key login page, then calls onInitSuccess on
 * LoginManager.loginCallback, which must be a LoginActivity.OneKeyLoginCallback.
 */
package app.common;

import android.view.View;

import com.bradedex.ichain.ui.login.LoginActivity;

/**
 * 返回按钮
 */
public final class BackClickListener implements View.OnClickListener {
    public static final BackClickListener instance = new BackClickListener();

    @Override
    public final void onClick(View view) {
        LoginManager.authHelper.quitLoginPage();
        ((LoginActivity.OneKeyLoginCallback) LoginManager.loginCallback).onInitSuccess();
    }
}
