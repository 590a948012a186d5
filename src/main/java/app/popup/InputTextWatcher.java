package app.popup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps ConfirmInputDialog.inputText equal to what the input field holds, for the submit button.
 */
public class InputTextWatcher implements TextWatcher {
    public final ConfirmInputDialog dialog;

    public InputTextWatcher(ConfirmInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.inputText = s.toString();
    }
}
