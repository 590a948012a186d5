/*
 * On tap, selects Alipay: it stores "alipay-app" in PayActivity.paymentType and passes the same
 * value to selectPayType.
 */
package app.pay;

import android.view.View;

import com.bradedex.ichain.ui.pay.PayActivity;

/**
 * 支付宝支付点击
 */
public final class AlipayClickListener implements View.OnClickListener {
    public final PayActivity activity;

    public AlipayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayActivity activity = this.activity;
        // PayInvokeRunnable later reads this static, and any value other than the WeChat one opens
        // the pay web view.
        PayActivity.paymentType = "alipay-app";
        activity.selectPayType("alipay-app");
    }
}
