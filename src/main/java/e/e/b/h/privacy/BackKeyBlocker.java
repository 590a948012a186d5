/*
 * Key listener that consumes the back key by returning true, so back presses never close the
 * privacy dialog. Every other key returns false and is handled normally.
 */
package e.e.b.h.privacy;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyBlocker implements DialogInterface.OnKeyListener {

    public BackKeyBlocker(PrivacyDialog dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
