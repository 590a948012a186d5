/*
 * Pre-login result listener whose callbacks do nothing; the LoginManager passed to the constructor
 * is ignored.
 */
package app.common;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

public class EmptyPreLoginListener implements PreLoginResultListener {
    public EmptyPreLoginListener(LoginManager manager) {
    }

    @Override
    public void onTokenFailed(String vendor, String ret) {

    }

    @Override
    public void onTokenSuccess(String vendor) {

    }
}
