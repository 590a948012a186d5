/*
 * Maps a resend-code reply to a single message. Code 200 gives a fixed sent notice, another code
 * gives the server's message, a null parse result gives a fixed failure text, and a transport
 * error passes on its own message.
 */
package app.login.handlers;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

/**
 * Turns the send-code response into a message for the verify page. Every outcome, including
 * transport errors, goes through postMessageToUi.
 */
public class VerifyCodeSendCallback extends RequestCallback {
    /**
     * The page whose static postMessageToUi receives every message.
     */
    public final VerifyCodeFragment fragment;

    public VerifyCodeSendCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        VerifyCodeFragment.postMessageToUi(this.fragment, message);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        BaseResponse response = RequestHelper.fromJson((String) result, BaseResponse.class);
        // A null parse result is handled as a failure, so getCode is never called on null.
        if (response != null) {
            if (response.getCode() == 200) {
                VerifyCodeFragment.postMessageToUi(this.fragment, "验证码已发送");
            } else {
                VerifyCodeFragment.postMessageToUi(this.fragment, response.getMessage());
            }
        } else {
            VerifyCodeFragment.postMessageToUi(this.fragment, "验证码发送失败");
        }
    }
}
