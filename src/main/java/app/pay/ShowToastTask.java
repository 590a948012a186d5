/*
 * Runnable that shows its stored message as a toast on the pay result activity; the activity stays
 * open and its state is untouched.
 */
package app.pay;

import app.notch.ToastUtils;
import com.bradedex.ichain.ui.pay.PayResultActivity;

public class ShowToastTask implements Runnable {

    public final PayResultActivity activity;
    public final String message;

    public ShowToastTask(PayResultActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.ToastHolder.INSTANCE.showToast(this.activity, this.message);
    }
}
