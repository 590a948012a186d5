/*
 * Shared state for the one-key phone-number login: static references to the auth helper, the login
 * callback and the Activity, plus a lazily created singleton. The singleton's tokenListener parses
 * the JSON results from the auth SDK and acts on their code field. The static fields must be set
 * before results arrive, and loginCallback must be a LoginActivity.OneKeyLoginCallback.
 */
package app.common;

import android.app.Activity;

import com.bradedex.ichain.ui.login.LoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import app.login.handlers.HideLoadingTask;
import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    /**
     * 登录回调接口
     */
    public interface LoginCallback {
    }

    public static volatile LoginManager instance = null;
    /**
     * The listener belongs to the instance but reads only the static fields, so whichever callback
     * and helper are current at call time receive the result.
     */
    public TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenFailed(String result) {
            PickerUtils.coreDebugTagged("LogUtils", "ope token fail " + result);
            // The callback is told before the result is parsed, so a malformed failure result
            // still reaches it.
            if (loginCallback != null) {
                LoginActivity.OneKeyLoginCallback realCallback = (LoginActivity.OneKeyLoginCallback) loginCallback;
                realCallback.onInitSuccess();
            }
            try {
                JSONObject jsonObj = new JSONObject(result);
                String resultCode = jsonObj.getString("code");
                if (!"700001".equals(resultCode)) {
                    String msg = jsonObj.getString("msg");
                }
            } catch (JSONException e) {
                // A result that is not JSON or lacks a code is only logged.
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenSuccess(String result) {
            // 结果中可能含登录token，不写入日志
            PickerUtils.coreDebugTagged("LogUtils", "ope token success");
            try {
                JSONObject jsonObj = new JSONObject(result);
                String resultCode = jsonObj.getString("code");
                // For this code the loading view is hidden on the UI thread, then a login token is
                // requested with the Activity in activityRef and 5000 as the timeout argument.
                if ("600024".equals(resultCode)) {
                    LoginActivity.OneKeyLoginCallback callback = (LoginActivity.OneKeyLoginCallback) loginCallback;
                    callback.activity.runOnUiThread(new HideLoadingTask(callback));
                    authHelper.getLoginToken(activityRef.get(), 5000);
                }
                if ("600000".equals(resultCode)) {
                    // optString returns an empty string when the token field is absent, and that
                    // value is still passed to loginWithToken.
                    String token = jsonObj.optString("token");
                    LoginActivity.OneKeyLoginCallback tokenCallback = (LoginActivity.OneKeyLoginCallback) loginCallback;
                    tokenCallback.loginWithToken(token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * 登录回调
     */
    public static LoginCallback loginCallback;
    public static PhoneNumberAuthHelper authHelper;
    public static WeakReference<Activity> activityRef;

    /**
     * Double-checked locking; the volatile field makes a second thread see either null or a fully
     * built instance.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

}
