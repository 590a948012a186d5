package app.login.handlers;

import android.os.Bundle;

import app.helper.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

/**
 * Turns the send-code response into a message for the verify page. Every outcome, including
 * transport errors, goes through postPhoneUpdate.
 */
public class VerifyCodeSendCallback extends RequestCallback {
    public final VerifyCodeFragment fragment;

    public VerifyCodeSendCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        VerifyCodeFragment.postPhoneUpdate(this.fragment, message);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        // A null parse result gets a fixed failure text. A non-200 code gets the server's own
        // message.
        BaseResponse response = (BaseResponse) RequestHelper.parseJson((String) result, BaseResponse.class);
        if (response != null) {
            if (response.getCode() == 200) {
                VerifyCodeFragment.postPhoneUpdate(this.fragment, "验证码已发送");
            } else {
                VerifyCodeFragment.postPhoneUpdate(this.fragment, response.getMessage());
            }
        } else {
            VerifyCodeFragment.postPhoneUpdate(this.fragment, "验证码发送失败");
        }
    }
}
