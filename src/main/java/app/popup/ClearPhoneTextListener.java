/*
 * Click listener that empties its EditText; the address popup attaches it to the phone field's
 * clear icon.
 */
package app.popup;

import android.view.View;
import android.widget.EditText;

public final class ClearPhoneTextListener implements View.OnClickListener {
    public final EditText editText;

    public ClearPhoneTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        editText.setText("");
    }
}
