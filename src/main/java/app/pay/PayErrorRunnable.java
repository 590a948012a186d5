/*
 * Ends a failed payment attempt: it dismisses the activity's loading dialog if one was shown, then
 * toasts the given message.
 */
package app.pay;

import com.bradedex.ichain.ui.pay.PayActivity;

import app.notch.ToastUtils;

/**
 * 支付错误提示
 */
public class PayErrorRunnable implements Runnable {
    public final PayActivity activity;
    public final String message;

    public PayErrorRunnable(PayActivity payActivity, String mes) {
        this.activity = payActivity;
        this.message = mes;
    }

    @Override
    public void run() {
        final PayActivity activity = this.activity;
        // payDialog stays null until PayDialogShowRunnable has run, hence the check.
        if (activity.payDialog != null) {
            activity.payDialog.dismiss();
        }
        ToastUtils.ToastHolder.INSTANCE.showToast(activity, message);
    }
}
