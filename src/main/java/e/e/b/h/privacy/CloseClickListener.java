/*
 * Refuse button handler for PrivacyDialog. When a listener is set, it dismisses the dialog and
 * then calls onClose. With no listener, the click does nothing.
 */
package e.e.b.h.privacy;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public CloseClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.dismiss();
            dialog.listener.onClose();
        }
    }
}
