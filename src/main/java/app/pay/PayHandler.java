package app.pay;

import app.popup.PayPopup;

/**
 * Holds the pay view; its PayCallback is the PayPopup listener through which PayConfirmListener
 * tells that view the channel confirmed in the popup.
 */
public class PayHandler {

    public PayView payView;

    public interface PayView {
        void onPaymentTypeChanged(String paymentType);
    }

    public class PayCallback implements PayPopup.PayListener {
        public final PayHandler outer = PayHandler.this;
    }
}
