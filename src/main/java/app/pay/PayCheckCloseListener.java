/*
 * Dialog callback whose close action cancels the order in PayCheckFragment's static orderId
 * through NetworkAPI, giving CancelOrderCallback the OrderManager singleton. Submitting does
 * nothing.
 */
package app.pay;

import app.popup.ConfirmInputDialog;
import app.pay.order.CancelOrderCallback;
import app.pay.order.OrderManager;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.pay.PayCheckFragment;

public class PayCheckCloseListener implements ConfirmInputDialog.DialogCallback {

    public PayCheckCloseListener(PayCheckFragment localPayCheckFragment) {}

    @Override
    public void onSubmit(String paramString) {}

    @Override
    public void onClose() {
        OrderManager orderManager = OrderManager.OrderManagerHolder.INSTANCE;
        NetworkAPI.cancelOrder(PayCheckFragment.orderId, new CancelOrderCallback(orderManager));
    }
}
