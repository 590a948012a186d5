// Stand-in for the Aliyun phone-number sign-in SDK (a sign-in service; no registry here serves it):
// one-tap sign-in with the SIM's phone number through the carrier. This host has no carrier
// gateway, so the service never yields a token: the environment check, the page preparation and
// the token request all answer "failed" (code 600008), on the main thread, and the app falls back
// to SMS sign-in. No sign-in page is ever shown, so quitLoginPage has nothing to close.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;
    public static final String CODE_ENV_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    /** The app's page layout; unused here, since no sign-in page is shown. */
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void checkEnvAvailable(int serviceType) {
        tokenFailed("no carrier number-auth gateway on this device");
    }

    public void accelerateLoginPage(int timeoutMillis, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = result("no carrier number-auth gateway on this device");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        tokenFailed("no login token: no carrier number-auth gateway on this device");
    }

    public void quitLoginPage() {
    }

    private void tokenFailed(String msg) {
        final TokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        final String result = result(msg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(result);
            }
        });
    }

    private static String result(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", CODE_ENV_UNAVAILABLE);
            json.put("msg", msg);
        } catch (JSONException e) {
            // not reached: both values are plain strings
        }
        return json.toString();
    }
}
