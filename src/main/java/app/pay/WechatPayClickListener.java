/*
 * On tap, selects WeChat Pay: it stores "wechatpay-app" in PayActivity.paymentType and passes the
 * same value to selectPayType.
 */
package app.pay;

import android.view.View;

import com.bradedex.ichain.ui.pay.PayActivity;

/**
 * 微信支付点击
 */
public final class WechatPayClickListener implements View.OnClickListener {
    public final PayActivity activity;

    public WechatPayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayActivity activity = this.activity;
        // This is the only value that PayInvokeRunnable sends through the WeChat SDK.
        PayActivity.paymentType = "wechatpay-app";
        activity.selectPayType("wechatpay-app");
    }
}
