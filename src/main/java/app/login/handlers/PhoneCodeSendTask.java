/*
 * Runnable that clears the busy state of a code-send attempt: it re-enables the get-code button,
 * dismisses the loading dialog and toasts the stored text on the host activity.
 */
package app.login.handlers;

import app.notch.LoadingDialogUtils;
import app.notch.ToastUtils;

import com.bradedex.ichain.ui.login.PhoneFragment;

public class PhoneCodeSendTask implements Runnable {
    public final PhoneFragment fragment;
    /**
     * Holds the constructor's message text, not a phone number; it is the toast body.
     */
    public final String phone;

    public PhoneCodeSendTask(PhoneFragment fragment, String message) {
        this.fragment = fragment;
        this.phone = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.getCodeButton.setEnabled(true);
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
        ToastUtils.ToastHolder.INSTANCE.showToastWithDuration(this.fragment.hostActivity, this.phone, 1);
    }
}
