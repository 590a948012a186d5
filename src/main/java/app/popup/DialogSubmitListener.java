/*
 * Submit button handler: with a callback set, it dismisses the dialog and then passes the current
 * inputText to onSubmit; without one, the tap is ignored.
 */
package app.popup;

import android.view.View;

public class DialogSubmitListener implements View.OnClickListener {
    public final ConfirmInputDialog dialog;

    public DialogSubmitListener(ConfirmInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback == null) {
            return;
        }
        dialog.dismiss();
        ConfirmInputDialog.DialogCallback callback = dialog.callback;
        callback.onSubmit(dialog.inputText);
    }
}
