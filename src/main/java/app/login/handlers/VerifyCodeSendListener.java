/*
 * Click handler that resends the code from the verify page: it shows the loading dialog, requests
 * a code for the stored phone number and starts the countdown.
 */
package app.login.handlers;

import android.view.View;

import app.notch.LoadingDialogUtils;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

public final class VerifyCodeSendListener implements View.OnClickListener {
    public final VerifyCodeFragment fragment;

    public VerifyCodeSendListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VerifyCodeFragment fragment = this.fragment;
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.show(fragment.hostActivity);
        NetworkAPI.sendVerifyCode(VerifyCodeFragment.phoneNumber, 1, new VerifyCodeSendCallback(fragment));
        // The 59-unit countdown is started here in the click, not by the reply callback.
        fragment.countDownTimer.start(59L);
    }
}
