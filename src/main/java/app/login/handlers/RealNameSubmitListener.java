/*
 * Validates the real-name form and sends it to the server. After a double-click guard and an
 * analytics event chosen by login type, it checks that the name and ID are filled, that the ID
 * matches the 15- or 18-digit pattern and that the protocol box is ticked; it stops with a toast
 * at the first failure. It then shows the loading dialog, disables submit and POSTs the name and
 * ID as JSON. The reply passes through BaseResponseCallback into RealNameSubmitCallback, which
 * re-enables the button.
 */
package app.login.handlers;

import android.text.TextUtils;
import android.view.View;

import app.util.RequestHelper;
import app.net.HttpClient;
import app.notch.AppUtils;
import app.notch.ClickThrottle;
import app.notch.LoadingDialogUtils;
import app.notch.ToastUtils;
import app.pay.order.EventReporter;
import app.session.UserSession;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.login.RealNameFragment;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class RealNameSubmitListener implements View.OnClickListener {
    public final RealNameFragment fragment;

    public RealNameSubmitListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RealNameFragment fragment = this.fragment;
        ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
        // Repeated taps inside the throttle window are dropped before any event is reported.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        UserInfo userInfo = UserSession.SingletonHolder.instance.userInfo;
        // Login type 1 reports event 10; any other type, or no session user, reports event 43.
        if (userInfo != null && userInfo.getLoginType() == 1) {
            EventReporter.reportEventId(10);
        } else {
            EventReporter.reportEventId(43);
        }
        // The checks run in the order name, ID, ID format, protocol, and only the first failure is
        // toasted.
        if (TextUtils.isEmpty(fragment.nameEdit.getText().toString())) {
            toastUtils.showToast(fragment.hostActivity, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(fragment.idEdit.getText().toString())) {
            toastUtils.showToast(fragment.hostActivity, "请输入身份证号");
            return;
        }
        String identity = fragment.idEdit.getText().toString();
        int flag = AppUtils.DEFAULT_FLAG;
        // 18-digit or 15-digit ID card number
        if (!Pattern.matches("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)",
                identity)) {
            // Reached when the ID fits neither form. The 18-digit form is a six-digit region
            // starting 1-9, a year starting 18, 19, 2x or 3x, a month from 01 to 12, a day, three
            // digits and a final digit or X. The 15-digit form uses a two-digit year and two
            // digits before the last character.
            toastUtils.showToast(fragment.hostActivity, "身份证号格式不正确");
            return;
        }
        if (!RealNameFragment.protocolAgreed) {
            toastUtils.showToastWithDuration(fragment.hostActivity, "请勾选协议后完成实名认证", 1);
            return;
        }
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.show(fragment.hostActivity);
        // Submit stays disabled until RealNameSubmitCallback or RealNameSuccessTask re-enables it.
        fragment.submitBtn.setEnabled(false);
        RequestToken contextInfo = new RequestToken();
        String realName = fragment.nameEdit.getText().toString();
        String userIdentity = fragment.idEdit.getText().toString();
        RealNameSubmitCallback uiCallback = new RealNameSubmitCallback(fragment);
        BaseResponseCallback callback = new BaseResponseCallback(contextInfo, uiCallback);
        JSONObject json = NetworkAPI.createBaseJson();
        try {
            // A JSONException is only printed, and the request is still sent with whatever the
            // JSON holds.
            json.put("realName", realName);
            json.put("userIdentity", userIdentity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HealthyHashMap map = new HealthyHashMap();
        // The common parameters go into the header map, not into the JSON body.
        NetworkAPI.addCommonParams(map, false);
        json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_REAL_NAME));
        builder.headers = map;
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }
}
