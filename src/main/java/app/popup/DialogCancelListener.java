/*
 * Cancel button handler: when a callback is set, it dismisses the dialog first and then calls
 * onClose; with no callback, the tap does nothing.
 */
package app.popup;

import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final ConfirmInputDialog dialog;

    public DialogCancelListener(ConfirmInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback == null) {
            return;
        }
        dialog.dismiss();
        ConfirmInputDialog.DialogCallback callback = dialog.callback;
        callback.onClose();
    }
}
