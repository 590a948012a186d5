/*
 * Click listener that dismisses its ComposeItemSelectPopup without writing the selection back to
 * the material.
 */
package app.popup;

import android.view.View;

public final class ComposeDismissListener implements View.OnClickListener {
    public final ComposeItemSelectPopup popup;

    public ComposeDismissListener(ComposeItemSelectPopup instance) {
        popup = instance;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
