/*
 * On click, opens the address edit popup filled from the activity's editingAddress and anchored at
 * the bottom of its decor view. A submit goes through AddressPopupSubmitCallback, which calls
 * submitAddress with 1.
 */
package app.address;

import android.view.Gravity;
import android.view.View;

import com.bradedex.ichain.ui.address.AddressActivity;

import app.popup.AddressEditPopup;

import java.util.Objects;

public final class AddressPopupOpener implements View.OnClickListener {
    public final AddressActivity activity;

    public AddressPopupOpener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public final void onClick(View view) {
        AddressActivity addressActivity = this.activity;
        Objects.requireNonNull(addressActivity);
        // This replaces any popup the activity already held in helper, and the handler's cases 3
        // and 5 dismiss whichever popup is current.
        addressActivity.helper = new AddressEditPopup(addressActivity, addressActivity.editingAddress, new AddressPopupSubmitCallback(addressActivity));
        addressActivity.helper.showAtLocation(addressActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
