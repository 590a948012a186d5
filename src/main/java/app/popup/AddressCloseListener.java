/*
 * Click listener that dismisses the AddressEditPopup it was built with, used for the popup's close
 * icon.
 */
package app.popup;

import android.view.View;

public final class AddressCloseListener implements View.OnClickListener {
    public final AddressEditPopup popup;

    public AddressCloseListener(AddressEditPopup instance) {
        popup = instance;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
