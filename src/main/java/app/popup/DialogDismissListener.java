/*
 * Click listener that dismisses the BoxOpenDialog it was created with and does nothing else.
 */
package app.popup;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final BoxOpenDialog dialog;

    public DialogDismissListener(BoxOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
