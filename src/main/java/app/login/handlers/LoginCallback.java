/*
 * Turns the raw JSON reply of a login request made from the verification-code screen into session
 * state. On both outcomes the loading-dialog work is handed to the host activity's UI thread
 * before anything else happens. A good reply is stored in the UserSession singleton, the static
 * loggedIn flag is set, and the token is saved, so other screens that read UserSession see the
 * user as logged in.
 */
package app.login.handlers;

import android.os.Bundle;

import app.net.RequestCallback;
import app.notch.LoadingDialogUtils;
import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.session.UserSession;

import com.google.gson.Gson;
import com.bradedex.ichain.network.response.UserInfoResponse;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

import imagepicker.util.PickerUtils;

/**
 * Handles the login response: hides the loading dialog, then reports the outcome to
 * NoOpTarget through EventBus.
 */
public class LoginCallback extends RequestCallback {

    /**
     * Reached through fragment.hostActivity, whose UI thread runs the dialog work and which is the
     * context used when saving the token.
     */
    public final VerifyCodeFragment.VerifyCodeCallback callback;

    public LoginCallback(VerifyCodeFragment.VerifyCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Bundle bundle) {
        // Posted to the UI thread so the dismissal runs there whatever thread this callback runs
        // on; the failure event below is sent without waiting for it.
        callback.fragment.hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
            }
        });
        // 3 reports a failed login
        EventBus.visit(NoOpTarget.INSTANCE, 3, "登录失败");
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        String json = (String) result;

        NoOpTarget target = NoOpTarget.INSTANCE;

        callback.fragment.hostActivity.runOnUiThread(new HideLoadingFinalTask(this));

        Gson gson = new Gson();
        UserInfoResponse userInfoResponse = gson.fromJson(json, UserInfoResponse.class);

        // Success needs both code 200 and non-null user info, so a 200 reply with no user info
        // falls to the else branch and is reported as a failure with the server message.
        if (userInfoResponse.getCode() == 200 && userInfoResponse.getUserInfo() != null) {

            UserSession session = UserSession.SingletonHolder.instance;
            // The flag and the session data are set before event 4 is sent, so both are in place
            // when it goes out.
            UserSession.loggedIn = true;
            session.setUserInfo(userInfoResponse.getUserInfo());
            // 4 reports a successful login
            EventBus.visit(target, 4);

            PickerUtils.saveUserCenterString(callback.fragment.hostActivity, "token",
                    userInfoResponse.getUserInfo().getToken());
        } else {
            EventBus.visit(target, 3, userInfoResponse.getMessage());
        }
    }
}
