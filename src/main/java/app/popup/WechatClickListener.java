/*
 * Click handler for PayPopup's wx row that checks only its radio button, unchecks the other two
 * and sets the shared static channel to wechatpay-app.
 */
package app.popup;

import android.view.View;

public final class WechatClickListener implements View.OnClickListener {
    public final PayPopup payPopup;

    public WechatClickListener(PayPopup payPopup) {
        this.payPopup=payPopup;
    }
    @Override
    public final void onClick(View view) {
       PayPopup payPopup=this.payPopup;
        payPopup.wxSelect.setChecked(true);

        payPopup.alipaySelect.setChecked(false);

        payPopup.yunSelect.setChecked(false);

        PayPopup.channel ="wechatpay-app";

    }
}
