/*
 * Handles the reply to a send-verification-code request from the phone page. A parsed reply with
 * code 200 dismisses the loading dialog on the UI thread and posts event 1 carrying the phone
 * number. Any other code, a null parse result or a transport error is shown through
 * PhoneFragment.showMessageOnUi.
 */
package app.login.handlers;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.ui.login.PhoneFragment;

public class PhoneCodeCallback extends RequestCallback {
    public final PhoneFragment fragment;
    public final String phone;

    public PhoneCodeCallback(PhoneFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, String message, Bundle extra) {
        // Transport errors show their message as given.
        PhoneFragment.showMessageOnUi(this.fragment, message);
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        // A null parse result falls through to the fixed failure message at the end.
        BaseResponse response = RequestHelper.fromJson((String) result, BaseResponse.class);
        if (response != null) {
            if (response.getCode() == 200) {
                BaseFragment fragment = this.fragment;
                boolean agreed = PhoneFragment.protocolAgreed;
                fragment.hostActivity.runOnUiThread(new HideLoadingFromUploadTask(this));
                Object[] args = {this.phone};
                // Event 1 carries the phone string as its only argument.
                EventBus.visit(NoOpTarget.INSTANCE, 1, args);
                return;
            }
            PhoneFragment.showMessageOnUi(this.fragment, response.getMessage());
            return;
        }
        PhoneFragment.showMessageOnUi(this.fragment, "验证码发送失败");
    }
}
