/*
 * Validates the real-name form and submits it. It reports analytics, then checks the name, the
 * ID-number format and the agreement box in that order, and toasts the first problem it finds.
 * Once every check passes, it shows the loading dialog and POSTs realName and userIdentity as JSON
 * to the USER_REAL_NAME endpoint. The reply goes through BaseResponseCallback into
 * RealNameSubmitCallback.
 */
package app.login.callbacks;

import android.text.TextUtils;
import android.view.View;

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

import app.analytics.AnalyticsReporter;
import app.session.UserSession.UserSessionHolder;
import app.util.FastClickUtil;
import app.util.FileMd5Util;
import app.util.LoadingDialog.LoadingHelper;
import app.util.MessageHelper;
import app.util.MessageHelper.ToastHelper;
import common.util.JsonUtils;
import gamecore.network.RequestDispatcher;

public final class RealNameVerifyListener implements View.OnClickListener {
    public final RealNameFragment realNameFragment;

    public RealNameVerifyListener(RealNameFragment realNameFragment) {
        this.realNameFragment = realNameFragment;
    }

    @Override
    public final void onClick(View v) {
        RealNameFragment fragment = this.realNameFragment;
        MessageHelper messageHelper = ToastHelper.INSTANCE;
        // When isFastClick returns true, the whole click is dropped, including the analytics
        // report.
        if (!FastClickUtil.isFastClick()) {
            UserInfo userInfo = UserSessionHolder.INSTANCE.userInfo;
            // Login type 1 reports code 10; a null userInfo or any other type reports 43.
            if (userInfo != null && userInfo.getLoginType() == 1) {
                AnalyticsReporter.report(10);
            } else {
                AnalyticsReporter.report(43);
            }
            // Empty fields are checked before the format, so an empty ID gets its own message
            // instead of a format error.
            if (TextUtils.isEmpty(fragment.nameEdit.getText().toString())) {
                messageHelper.show(fragment.getActivity(), "请输入真实姓名");
            } else if (TextUtils.isEmpty(fragment.idEdit.getText().toString())) {
                messageHelper.show(fragment.getActivity(), "请输入身份证号");
            } else {
                String idNumber = fragment.idEdit.getText().toString();
                // The pattern takes 18-character IDs: six digits not starting with 0, a year from
                // 1800 to 3999, month 01-12, day 01-31, three digits, then a digit or X. It also
                // takes 15-character IDs: six digits, a two-digit year, month, day, two digits,
                // then a digit or X. For example 123456199001011234 matches, while a month of 13
                // or a day of 00 or 32 fails. Only the shape is tested.
                int bufferSize = FileMd5Util.BUFFER_SIZE;
                // 校验身份证号格式（18位或15位）
                if (!Pattern.matches("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)",
                        idNumber)) {
                    messageHelper.show(fragment.getActivity(), "身份证号格式不正确");
                } else if (!RealNameFragment.agreementChecked) {
                    messageHelper.showToast(fragment.getActivity(), "请勾选协议后完成实名认证", 1);
                } else {
                    // RealNameSubmitCallback hides this dialog in both of its methods.
                    LoadingHelper.INSTANCE.show(fragment.getContext());
                    RequestState requestState = new RequestState();
                    String realName = fragment.nameEdit.getText().toString();
                    String userIdentity = fragment.idEdit.getText().toString();
                    RealNameSubmitCallback submitCallback = new RealNameSubmitCallback(fragment);
                    BaseResponseCallback callback = new BaseResponseCallback(requestState, submitCallback);
                    // The form values are added to the JSON object that createBaseParams returns.
                    JSONObject object = NetworkAPI.createBaseParams();
                    try {
                        object.put("realName", realName);
                        object.put("userIdentity", userIdentity);
                    } catch (JSONException e) {
                        // A JSONException is only printed, and the request is still sent with the
                        // fields that were set.
                        e.printStackTrace();
                    }
                    HealthyHashMap headers = new HealthyHashMap();
                    NetworkAPI.addCommonHeaders(headers, false);
                    object.toString();
                    // The JSON text is sent as the body with the application/json media type.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                    JKRequest.Builder builder = new JKRequest.Builder();
                    builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_REAL_NAME));
                    builder.headers = headers;
                    builder.body = body;
                    JKRequest request = JsonUtils.buildRequest(builder, JKRequest.Builder.Method.POST);
                    // The request is queued, so the click returns at once and the outcome arrives
                    // through the callback chain.
                    RequestDispatcher.getInstance().enqueue(false, request, callback);
                }
            }
        }
    }
}
