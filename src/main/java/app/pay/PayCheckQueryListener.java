/*
 * Asks the server for the pending order's status. A throttled tap builds a query for
 * PayCheckFragment.orderId with status codes 1, 4 and 9, shows a checking dialog, points the
 * shared OrderManager's listener at a PayCheckCallback that holds that dialog, and runs the query
 * task on OrderManager.executor.
 */
package app.pay;

import android.view.View;

import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.bradedex.ichain.ui.pay.PayCheckFragment;

import app.notch.ClickThrottle;
import app.pay.order.OrderManager;
import app.pay.order.OrderQueryTask;
import app.popup.LoadingDialog;
import app.util.ResourceUtils;

import java.util.Arrays;

/**
 * 查询支付状态
 */
public final class PayCheckQueryListener implements View.OnClickListener {
    public final PayCheckFragment fragment;

    public PayCheckQueryListener(PayCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final PayCheckFragment fragment = this.fragment;
        if (!ClickThrottle.isDoubleClick()) {
            OrderQueryRequest request = new OrderQueryRequest();
            Integer[] statusList = {1, 4, 9};
            request.setOrderId(PayCheckFragment.orderId);
            request.setStatusList(Arrays.asList(statusList));
            final LoadingDialog loadingDialog = new LoadingDialog(fragment.getContext());
            loadingDialog.message = ResourceUtils.getString(fragment.getContext(), "jk_pay_payment_order_checking");
            loadingDialog.show();
            OrderManager orderManager = OrderManager.OrderManagerHolder.INSTANCE;
            // The listener lives on the singleton, so it is set before the task is queued, and a
            // later query replaces it.
            orderManager.listener = new PayCheckCallback(fragment, loadingDialog);
            OrderQueryTask orderTask = new OrderQueryTask(orderManager, request, 0);
            OrderManager.executor.execute(orderTask);
        }
    }
}
