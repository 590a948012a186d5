/*
 * Runnable that moves from the product screen to payment. It dismisses any loading dialog, stamps
 * the order id onto the static paySkuInfo, and passes it to PayActivity under the key
 * pay_sku_info. It then finishes the product screen.
 */
package app.product.detail;

import android.content.Intent;

import app.popup.LoadingDialog;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.product.ProductDetailActivity;

public class PayNavigateTask implements Runnable {

    public final ProductDetailActivity activity;
    public final String orderId;

    public PayNavigateTask(ProductDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        LoadingDialog loadingDialog = activity.loadingDialog;
        // The loading dialog may be absent, so a null one is skipped.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Intent intent = new Intent(activity, PayActivity.class);
        // Static paySkuInfo gets the new order id before being put into the intent, so it must
        // already exist.
        ProductDetailActivity.paySkuInfo.setOrderId(orderId);
        intent.putExtra("pay_sku_info", ProductDetailActivity.paySkuInfo);
        // startActivity comes before finish, so the payment screen is launched while this activity
        // is still alive.
        activity.startActivity(intent);
        activity.finish();
    }
}
