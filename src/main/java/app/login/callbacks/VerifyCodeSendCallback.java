/*
 * Handles the reply to a resend of the verification code, and every outcome goes to
 * VerifyCodeFragment.postMessageToUi. It posts a confirmation on code 200, the server's message
 * for other codes, the failure message from the request, or fixed failure text when parsing yields
 * null.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

import common.util.JsonUtils;
import gamecore.network.ResponseCallback;

// 获取手机验证码回掉
public class VerifyCodeSendCallback extends ResponseCallback {
    public final VerifyCodeFragment fragment;

    public VerifyCodeSendCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        VerifyCodeFragment.postMessageToUi(fragment, msg);
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        String json = (String) response;
        BaseResponse res = (BaseResponse) JsonUtils.fromJson(json, BaseResponse.class);
        if (res != null) {
            if (res.getCode() == 200) {
                // Unlike PhoneCodeCallback, a success posts a message instead of hiding the dialog
                // here.
                VerifyCodeFragment.postMessageToUi(fragment, "验证码已发送");
            } else {
                VerifyCodeFragment.postMessageToUi(fragment, res.getMessage());
            }
        } else {
            VerifyCodeFragment.postMessageToUi(fragment, "验证码发送失败");
        }
    }
}
