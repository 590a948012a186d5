/*
 * Order listener for PayActivity. Failure and cancel each post an EventBus event (11 with the
 * message, 10 with no arguments) and then call PayActivity.payFailed. A ready order is passed to
 * the UI thread as a PayResultNavigateRunnable. Pay success does nothing here.
 */
package app.pay;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.pay.order.OrderManager;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.PayActivity;

// 支付
public class PayCallback implements OrderManager.OrderListener {

    public final PayActivity activity;

    public PayCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayFailed(int code, String msg) {
        EventBus.visit(NoOpTarget.INSTANCE, 11, new Object[]{msg});
        PayActivity.payFailed(activity, msg);
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayCancelled() {
        // Cancel is reported to the activity as a failure with a fixed "payment failed" message.
        EventBus.visit(NoOpTarget.INSTANCE, 10, new Object[0]);
        PayActivity.payFailed(activity, "支付失败");
    }

    @Override
    public void onOrderReady(Order or) {
        or.toString();
        activity.runOnUiThread(new PayResultNavigateRunnable(activity, or));
    }
}
