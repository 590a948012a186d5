/*
 * Key listener for ConfirmInputDialog that consumes the back key so it does not reach the dialog's
 * default handling; other keys pass through.
 */
package app.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public BackKeyBlocker(ConfirmInputDialog dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
