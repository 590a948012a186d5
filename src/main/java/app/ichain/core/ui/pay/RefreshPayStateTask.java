/*
 * Clears the static paying flag, runs the dialog runnable on the activity, then builds an order
 * query for the activity's order id with status list 1, 4 and 9 and queues it on the OrderManager
 * executor.
 */
package app.ichain.core.ui.pay;

import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.bradedex.ichain.ui.pay.PayActivity;

import app.pay.PayCallback;
import app.pay.PayDialogShowRunnable;
import app.pay.order.OrderManager;
import app.pay.order.OrderQueryTask;

import java.util.Arrays;

/**
 * Back on the checkout screen while a payment was launched: queries the order, as paySuccess does.
 */
public class RefreshPayStateTask implements Runnable {

    public final PayActivity activity;

    public RefreshPayStateTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayActivity.paying = false;
        new PayDialogShowRunnable(activity).run();
        OrderQueryRequest request = new OrderQueryRequest();
        request.setOrderId(activity.skuInfo.getOrderId());
        request.setStatusList(Arrays.asList(1, 4, 9));
        OrderManager manager = OrderManager.OrderManagerHolder.INSTANCE;
        // Set on the shared singleton before the task is queued, replacing any listener the
        // manager held.
        manager.listener = new PayCallback(activity);
        OrderManager.executor.execute(new OrderQueryTask(manager, request, 0));
    }
}
