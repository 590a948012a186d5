/*
 * Click handler for PayPopup's yun row that checks only the yun radio button, unchecks the other
 * two and writes the value below into the static PayPopup.channel.
 */
package app.popup;

import android.view.View;

public final class YunPayClickListener implements View.OnClickListener {
    public final PayPopup payPopup;
    public YunPayClickListener(PayPopup payPopup) {
        this.payPopup=payPopup;
    }
    @Override
    public final void onClick(View view) {
        PayPopup payPopup=this.payPopup;
        payPopup.wxSelect.setChecked(false);
        payPopup.alipaySelect.setChecked(false);
        payPopup.yunSelect.setChecked(true);
        PayPopup.channel ="wechatpay-app";
    }
}
