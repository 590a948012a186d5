/*
 * Runnable that shows the message given at construction as a toast on the pay result activity and
 * does nothing else to the activity.
 */
package app.pay;

import app.notch.ToastUtils;
import com.bradedex.ichain.ui.pay.PayResultActivity;

public class ShowStringTask implements Runnable {

    public final PayResultActivity activity;
    public final String message;

    public ShowStringTask(PayResultActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.ToastHolder.INSTANCE.showToast(this.activity, this.message);
    }
}
