/*
 * Moves from the pay screen to the result screen after payment. It dismisses the loading dialog,
 * starts PayResultActivity with the order, fragment type 1 and the activity's SKU info, then
 * finishes the pay activity.
 */
package app.pay;

import android.content.Intent;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.pay.PayResultActivity;

/**
 * 支付成功跳转
 */
public class PayResultNavigateRunnable implements Runnable {
    public final PayActivity activity;
    public final Order order;

    public PayResultNavigateRunnable(PayActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        final PayActivity activity = this.activity;
        if (activity.payDialog != null) {
            activity.payDialog.dismiss();
        }
        final Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("fragment_type", 1);
        intent.putExtra("pay_sku_info", activity.skuInfo);
        activity.startActivity(intent);
        // Finishing removes the pay screen from the back stack, so pressing back does not return
        // to it.
        activity.finish();
    }
}
