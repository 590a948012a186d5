/*
 * Runnable that dismisses the loading dialog and toasts the stored text on the verify page's host
 * activity.
 */
package app.login.handlers;

import app.notch.LoadingDialogUtils;
import app.notch.ToastUtils;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

public class VerifyCodeSendTask implements Runnable {
    public final VerifyCodeFragment fragment;
    /**
     * Holds the constructor's message text, not a phone number; it is the toast body.
     */
    public final String phone;

    public VerifyCodeSendTask(VerifyCodeFragment fragment, String message) {
        this.fragment = fragment;
        this.phone = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
        ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
        BaseFragment fragment = this.fragment;
        String phoneNumber = VerifyCodeFragment.phoneNumber;
        toastUtils.showToastWithDuration(fragment.hostActivity, this.phone, 1);
    }
}
