/*
 * On a click, records "yunpay" in the static PayActivity.paymentType and asks the activity to
 * select that same pay type.
 */
package app.ichain.core.ui.pay;

import android.view.View;

import com.bradedex.ichain.ui.pay.PayActivity;

/**
 * 云闪付点击
 */
public final class YunPayClickListener implements View.OnClickListener {

    public final PayActivity activity;

    public YunPayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayActivity.paymentType = "yunpay";
        activity.selectPayType("yunpay");
    }
}
