/*
 * Runnable that shows an "order cancelled" toast on the pay result activity and then finishes the
 * activity; the toast is requested before finish.
 */
package app.pay;

import app.notch.ToastUtils;
import com.bradedex.ichain.ui.pay.PayResultActivity;

public class ShowOrderCancelledTask implements Runnable {

    public final PayResultActivity activity;

    public ShowOrderCancelledTask(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.ToastHolder.INSTANCE.showToast(this.activity, "订单已取消");
        this.activity.finish();
    }
}
