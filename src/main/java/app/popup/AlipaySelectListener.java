/*
 * Selects the Alipay option in a PayPopup by unchecking the other two boxes, checking Alipay, and
 * storing its channel in the static PayPopup.channel that PayConfirmListener reads.
 */
package app.popup;

import android.view.View;

public final class AlipaySelectListener implements View.OnClickListener {
    public final PayPopup payDialog;

    public AlipaySelectListener(PayPopup payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public final void onClick(View it) {
        payDialog.wxSelect.setChecked(false);
        payDialog.alipaySelect.setChecked(true);
        payDialog.yunSelect.setChecked(false);
        PayPopup.channel = "alipay-app";
    }
}
