/*
 * Click listener that empties its EditText; the address popup attaches it to the detail field's
 * clear icon.
 */
package app.popup;

import android.view.View;
import android.widget.EditText;

public final class ClearDetailTextListener implements View.OnClickListener {
    public final EditText editText;

    public ClearDetailTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        editText.setText("");
    }
}
