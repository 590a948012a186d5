/*
 * Close icon handler that dismisses the dialog only when a callback is set and showClose is true;
 * it calls no callback.
 */
package app.popup;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final ConfirmInputDialog dialog;

    public DialogCloseListener(ConfirmInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback == null || !dialog.showClose) {
            return;
        }
        dialog.dismiss();
    }
}
