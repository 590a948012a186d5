/*
 * Dialog dismiss listener shared through one static instance. On each dismiss it adds the product
 * screen's static orderId to OrderManager.pendingOrderIds.
 */
package app.product.detail;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.pay.order.OrderManager;
import com.bradedex.ichain.ui.product.ProductDetailActivity;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class DismissListener implements DialogInterface.OnDismissListener {

    /**
     * The listener keeps no state, so one instance can serve every dialog it is attached to.
     */
    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Null or empty orderId is skipped; otherwise the id is added to
        // OrderManager.pendingOrderIds on every dismiss.
        if (!TextUtils.isEmpty(ProductDetailActivity.orderId)) {
            ExecutorService executor = OrderManager.executor;
            OrderManager manager = OrderManager.OrderManagerHolder.INSTANCE;
            String orderId = ProductDetailActivity.orderId;
            Objects.requireNonNull(manager);
            OrderManager.pendingOrderIds.add(orderId);
        }
    }
}
