/*
 * Handles the reply to a verification-code login and hides the loading dialog on the UI thread
 * whenever the fragment is attached. A reply with code 200 and a user marks the session logged in,
 * saves the user, logs LOGIN analytics code 4 and stores the token under "token". Any other
 * outcome, including a failed request, logs code 3 with a message.
 */
package app.login.callbacks;

import android.app.Activity;
import android.os.Bundle;

import com.bradedex.ichain.network.response.UserInfoResponse;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

import app.session.UserSession;
import app.session.UserSession.UserSessionHolder;
import app.util.LoadingDialog.LoadingHelper;
import base.util.AppUtils;
import gamecore.event.AnalyticsEvent;
import gamecore.event.AnalyticsSource;
import gamecore.network.ResponseCallback;

// 手机验证码登录回调
public class VerifyCodeLoginCallback extends ResponseCallback {
    /**
     * The fragment and the host activity are reached through this listener's verifyCodeFragment
     * field.
     */
    public final VerifyCodeFragment.CountDownListener fragment;

    public VerifyCodeLoginCallback(VerifyCodeFragment.CountDownListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        Activity activity = fragment.verifyCodeFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> LoadingHelper.INSTANCE.hide());
        }
        // A failed request logs this fixed text, while a rejection inside onSuccess logs the
        // server's message.
        Object[] args = {"登录失败"};
        AnalyticsEvent.visit(AnalyticsSource.LOGIN, 3, args);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        AnalyticsSource source = AnalyticsSource.LOGIN;
        String json = (String) response;
        Activity activity = fragment.verifyCodeFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new LoadingHideTask(this));
        }
        // Parsing comes after the hide task is posted, so the dialog is dismissed whatever the
        // parse outcome.
        UserInfoResponse userInfoResponse = new e.d.a.i().b(json, UserInfoResponse.class);
        // Both checks are needed, because a 200 reply without a user is handled the same way as an
        // error code.
        if (userInfoResponse.getCode() == 200 && userInfoResponse.getUserInfo() != null) {
            UserSession userSession = UserSessionHolder.INSTANCE;
            UserSession.loggedIn = true;
            userSession.saveUserInfo(userInfoResponse.getUserInfo());

            AnalyticsEvent.visit(source, 4);
            AppUtils.saveString(fragment.verifyCodeFragment.hostActivity, "token", userInfoResponse.getUserInfo().getToken());
        } else {
            AnalyticsEvent.visit(source, 3, userInfoResponse.getMessage());
        }
    }
}
