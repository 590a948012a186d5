/*
 * Handles the reply to a request for a phone verification code. A failed request, a non-200 code
 * or a null parse result is sent to PhoneFragment.postMessageToUi with a message. Code 200 hides
 * the loading dialog on the UI thread and logs LOGIN analytics code 1 with the phone number.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.ui.login.PhoneFragment;

import common.util.JsonUtils;
import gamecore.event.AnalyticsEvent;
import gamecore.event.AnalyticsSource;
import gamecore.network.ResponseCallback;

// 获取手机验证码回掉
public class PhoneCodeCallback extends ResponseCallback {
    public final PhoneFragment fragment;
    public final String phone;

    public PhoneCodeCallback(PhoneFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        PhoneFragment.postMessageToUi(fragment, msg);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        String json = (String) response;
        BaseResponse res = (BaseResponse) JsonUtils.fromJson(json, BaseResponse.class);
        if (res != null) {
            if (res.getCode() == 200) {
                // runOnUiThread makes the dialog hide on the main thread, whatever thread delivers
                // the reply.
                fragment.getActivity().runOnUiThread(new DismissTask(this));
                Object[] args = {phone};
                AnalyticsEvent.visit(AnalyticsSource.LOGIN, 1, args);
            } else {
                PhoneFragment.postMessageToUi(fragment, res.getMessage());
            }
        } else {
            // Fixed text for the case where JsonUtils.fromJson yields no BaseResponse.
            PhoneFragment.postMessageToUi(fragment, "验证码发送失败");
        }
    }
}
