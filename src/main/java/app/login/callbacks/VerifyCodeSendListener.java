/*
 * Click handler that shows the loading dialog, requests a new code for the phone number held
 * statically on VerifyCodeFragment, and starts the fragment's countdown at 59.
 */
package app.login.callbacks;

import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

import app.util.LoadingDialog.LoadingHelper;

public final class VerifyCodeSendListener implements View.OnClickListener {
    public final VerifyCodeFragment verifyCodeFragment;

    public VerifyCodeSendListener(VerifyCodeFragment fragment) {
        this.verifyCodeFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VerifyCodeFragment fragment = this.verifyCodeFragment;
        // 显示加载提示
        LoadingHelper.INSTANCE.show(fragment.getActivity());
        String phoneNumber = VerifyCodeFragment.phoneNumber;
        VerifyCodeSendCallback callback = new VerifyCodeSendCallback(fragment);
        // The countdown starts in the same click without waiting for the callback, so it runs
        // whatever the reply is.
        NetworkAPI.sendVerifyCode(phoneNumber, callback);
        // 开始显示自动计时
        fragment.countDownTimer.start(59L);
    }
}
