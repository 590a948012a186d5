/*
 * Click listener that empties the ConfirmInputDialog's input; inputEdit must already be bound,
 * which happens in onCreate.
 */
package app.popup;

import android.view.View;

public class ClearInputListener implements View.OnClickListener {
    public final ConfirmInputDialog dialog;

    public ClearInputListener(ConfirmInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.inputEdit.setText("");
    }
}
