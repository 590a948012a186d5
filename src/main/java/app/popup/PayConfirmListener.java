/*
 * Pay button handler for PayPopup. It builds an OrderRequest for the SKU's order using the channel
 * last chosen in the popup, publishes that payment type, and starts prepay through OrderManager.
 * It then closes the popup and restarts its timer.
 */
package app.popup;

import android.view.View;

import app.notch.ClickThrottle;
import app.pay.PayHandler;
import app.pay.order.OrderManager;

import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.network.request.OrderRequest;
import com.bradedex.ichain.ui.pay.PayActivity;

public final class PayConfirmListener implements View.OnClickListener {
    public final PayPopup payDialog;
    public final PaySKUInfo sku;
    public final PayPopup.PayListener callback;

    public PayConfirmListener(PayPopup payDialog, PaySKUInfo sku, PayPopup.PayListener callback) {
        this.payDialog = payDialog;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        PayPopup payDialog = this.payDialog;
        PaySKUInfo sku = this.sku;
        PayPopup.PayListener callback = this.callback;
        // ClickThrottle filters rapid repeat taps, so a quick double press starts prepay once.
        if (!ClickThrottle.isDoubleClick()) {
            OrderRequest orderRequest = new OrderRequest();
            orderRequest.setOrderId(sku.getOrderId());
            orderRequest.setPaymentType(PayPopup.channel);
            orderRequest.setAppType(2);

            String paymentType = orderRequest.getPaymentType();
            // callback must be a PayHandler.PayCallback or this cast throws ClassCastException;
            // the type is stored statically on PayActivity and pushed to the pay view before
            // prepay.
            PayHandler.PayCallback payCallback = (PayHandler.PayCallback) callback;
            PayActivity.paymentType = paymentType;
            payCallback.outer.payView.onPaymentTypeChanged(paymentType);

            OrderManager.OrderManagerHolder.INSTANCE.prepay(orderRequest, 1);
            payDialog.dismiss();
            payDialog.timer.restart();
        }
    }
}
