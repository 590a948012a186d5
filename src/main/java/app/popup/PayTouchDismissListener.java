/*
 * Touch handler that closes the PayPopup on any touch event, restarts its timer, and returns true
 * so the event is consumed.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

public final class PayTouchDismissListener implements View.OnTouchListener {
    public final PayPopup payDialog;

    public PayTouchDismissListener(PayPopup payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        payDialog.dismiss();
        payDialog.timer.restart();
        return true;
    }
}
