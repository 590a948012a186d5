/*
 * Shows a fresh loading dialog and stores it in payDialog, where the error, invoke and result
 * runnables dismiss it.
 */
package app.pay;

import com.bradedex.ichain.ui.pay.PayActivity;

import app.popup.LoadingDialog;

/**
 * 支付等待弹窗
 */
public class PayDialogShowRunnable implements Runnable {
    public final PayActivity activity;

    public PayDialogShowRunnable(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final PayActivity activity = this.activity;
        activity.payDialog = new LoadingDialog(activity);
        activity.payDialog.show();
    }
}
