package app.pay;

import android.view.View;

import com.bradedex.ichain.ui.pay.PayActivity;

/**
 * 微信支付选择点击
 */
public final class WechatPayTapListener implements View.OnClickListener {
    /**
     * Same effect as WechatPayClickListener: selects WeChat app payment.
     */
    public final PayActivity activity;

    public WechatPayTapListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayActivity activity = this.activity;
        // Set before selectPayType, so the static is current when selection runs.
        PayActivity.paymentType = "wechatpay-app";
        activity.selectPayType("wechatpay-app");
    }
}
