/*
 * Hosts the login flow. initData fills LoginManager's static fields and creates the one-tap
 * helper, then takes one of two paths. It either jumps to the real-name page, or sets up and
 * preloads the one-tap page behind a loading dialog and checks whether the environment allows it.
 * OneKeyLoginCallback takes LoginManager's results: it dismisses the dialog and shows the phone
 * page, or posts the token to the login endpoint. Bus events on loginEvents drive the rest: a sent
 * code opens the code page, and failure and success go to LoginErrorTask and LoginFinishTask on
 * the UI thread. Every page change goes through showFragment, which swaps the one container.
 */
package com.bradedex.ichain.ui.login;

import android.os.Bundle;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.NetworkAPI;
import com.jkjoy.android.game.core.network.JKRequest;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qiji.guanglian.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.common.EmptyPreLoginListener;
import app.common.LoginManager;
import app.common.LoginViewDelegate;
import app.eventbus.EventBus;
import app.eventbus.Subscribe;
import app.login.handlers.ActivityHolder;
import app.login.handlers.LoginErrorTask;
import app.login.handlers.LoginFinishTask;
import app.login.handlers.LoginResultCallback;
import app.login.handlers.LoginUserInfoCallback;
import app.login.handlers.RequestToken;
import app.net.HttpClient;
import app.notch.LoadingDialogUtils;
import app.util.RequestHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Login host. Page 0 is the phone page, 1 the code page (param = phone), 2 the real-name page.
 * It first offers the one-tap phone login; when that is unavailable or left, the phone page shows.
 */
public class LoginActivity extends BaseActivity {
    public static final int Phone = 0;
    public static final int VerifyCode = 1;
    /**
     * Compared by value in initData and showFragment; 2 picks RealNameFragment.
     */
    public static int RealName = 2;

    /** Page to open at once (extra fragment_id); 2 opens the real-name page. */
    public int fragmentId;

    /** The bus holds subscribers weakly, so the activity keeps its receiver. */
    public final EventBus loginEvents = new EventBus() {
        // Event 1 carries the phone the code went to; the page swap is posted to the UI thread
        // because fragment transactions must run there.
        @Subscribe(event = 1)
        public void codeSent(final String phone) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFragment(VerifyCode, phone);
                }
            });
        }

        @Subscribe(event = 3)
        public void loginFailed(String message) {
            runOnUiThread(new LoginErrorTask(LoginActivity.this, message));
        }

        @Subscribe(event = 4)
        public void loginSuccess() {
            runOnUiThread(new LoginFinishTask(LoginActivity.this));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initParams() {
        // Defaults to Phone (0) when the extra is absent, so only an explicit 2 skips the one-tap
        // flow.
        fragmentId = getIntent().getIntExtra("fragment_id", Phone);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        LoginManager manager = LoginManager.getInstance();
        // These static fields are filled before any helper call below, so results routed back
        // through LoginManager have a target; the activity is held only weakly there.
        LoginManager.loginCallback = new OneKeyLoginCallback(this);
        LoginManager.activityRef = new WeakReference<>(this);
        LoginManager.authHelper = PhoneNumberAuthHelper.getInstance(this, manager.tokenListener);
        // The real-name page needs no one-tap setup, so it returns before the auth page is
        // configured or the loading dialog shown.
        if (fragmentId == RealName) {
            showFragment(RealName, "");
            return;
        }
        LoginManager.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_operator_login, new LoginViewDelegate(manager))
                .build());
        // Preloads the one-tap page with a 5000 timeout; its result goes to the empty listener.
        LoginManager.authHelper.accelerateLoginPage(5000, new EmptyPreLoginListener(manager));
        // onInitSuccess is where this dialog is dismissed.
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.show(this);
        // The availability answer reaches the token listener given to getInstance, which starts
        // the one-tap decision.
        LoginManager.authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Detaching before the base teardown stops bus events from reaching a destroyed activity.
        loginEvents.detach();
        super.onDestroy();
    }

    /** Replaces the page in the container; param is handed to the page as argument "param". */
    public void showFragment(int id, String param) {
        // Events and callbacks arrive asynchronously, so a swap requested after the activity
        // starts closing is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        BaseFragment fragment;
        // Any id other than 1 or 2, Phone included, falls back to the phone page.
        if (id == RealName) {
            fragment = new RealNameFragment();
        } else if (id == VerifyCode) {
            fragment = new VerifyCodeFragment();
        } else {
            fragment = new PhoneFragment();
        }
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets a swap posted from a callback go through even after state
        // was saved, at the cost of not restoring it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The one-tap login's callback (LoginManager.loginCallback): the token login, and the fall
     * back to the SMS pages when the one-tap page is left or unavailable.
     */
    public static class OneKeyLoginCallback implements LoginManager.LoginCallback {
        /**
         * Held strongly here, unlike LoginManager.activityRef.
         */
        public final LoginActivity activity;

        public OneKeyLoginCallback(LoginActivity activity) {
            this.activity = activity;
        }

        public void onInitSuccess() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both the dialog and the fragment change need the UI thread, hence the posted
                    // Runnable.
                    LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
                    activity.showFragment(Phone, "");
                }
            });
        }

        public void loginWithToken(String token) {
            // A JSONException is only logged, so the request still goes out with the base fields
            // alone.
            JSONObject json = NetworkAPI.createBaseJson();
            try {
                json.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_LOGIN));
            builder.body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            // The reply passes through LoginUserInfoCallback with a RequestToken, then to
            // LoginResultCallback holding the activity and the same token.
            HttpClient.getInstance().send(false, request, new LoginUserInfoCallback(new RequestToken(),
                    new LoginResultCallback(new ActivityHolder(activity), token)));
        }
    }
}
