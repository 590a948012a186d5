/*
 * Runnable that opens an order's pay URL in the pay web view through the OrderManager singleton,
 * or shows a "payment failed, please retry" toast when the order or its URL is null or empty.
 */
package app.pay;

import android.text.TextUtils;

import app.notch.ToastUtils;
import app.pay.order.OrderManager;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.PayResultActivity;

public class OpenPayUrlTask implements Runnable {

    public final PayResultActivity activity;
    public final Order order;

    public OpenPayUrlTask(PayResultActivity activity, Order order) {
        this.activity = activity;
        this.order = order;

    }

    @Override
    public void run() {
        if (this.order != null && !TextUtils.isEmpty(this.order.getPayUrl())) {
            this.order.getPayUrl();
            // The URL is read again only after the null and empty checks pass, so openPayWebView
            // never receives an empty URL from here.
            OrderManager.OrderManagerHolder.INSTANCE.openPayWebView(this.activity, this.order.getPayUrl(), 100, this.order.getReferer(), "jk_pay");
        } else {
            ToastUtils.ToastHolder.INSTANCE.showToast(this.activity, "支付失败，请重试");
        }
    }
}
