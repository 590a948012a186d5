/*
 * Runnable that shows a fixed "payment failed" toast on the pay result activity and leaves the
 * activity open.
 */
package app.pay;

import app.notch.ToastUtils;
import com.bradedex.ichain.ui.pay.PayResultActivity;

public class ShowPayFailedTask implements Runnable {

    public final PayResultActivity activity;

    public ShowPayFailedTask(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.ToastHolder.INSTANCE.showToast(this.activity, "支付失败");
    }
}
