/*
 * Click listener that dismisses its AddressEditPopup; it is registered on the close icon after
 * AddressCloseListener, so it is the one that runs.
 */
package app.popup;

import android.view.View;

public final class AddressDismissListener implements View.OnClickListener {
    public final AddressEditPopup popup;

    public AddressDismissListener(AddressEditPopup instance) {
        popup = instance;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
