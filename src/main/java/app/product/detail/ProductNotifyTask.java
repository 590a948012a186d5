/*
 * Runnable that ends a loading state on the product screen. It dismisses the loading dialog if one
 * exists, then shows the given message as a toast.
 */
package app.product.detail;

import android.widget.Toast;

import app.notch.ToastUtils;
import app.popup.LoadingDialog;
import com.bradedex.ichain.ui.product.ProductDetailActivity;

public class ProductNotifyTask implements Runnable {

    public final ProductDetailActivity activity;
    public final String message;

    public ProductNotifyTask(ProductDetailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Toast.LENGTH_LONG is passed as the duration, so the message stays up longer than a short
        // toast would.
        ToastUtils.ToastHolder.INSTANCE.showToastWithDuration(activity, message, Toast.LENGTH_LONG);
    }
}
