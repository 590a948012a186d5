/*
 * On click, creates an empty address edit popup and shows it at the bottom of the activity's
 * window. A submit from it calls AddressActivity.submitAddress with 1.
 */
package app.address;

import android.view.Gravity;
import android.view.View;

import com.bradedex.ichain.ui.address.AddressActivity;

import app.popup.AddressEditPopup;

import java.util.Objects;

public final class AddressPopupListener implements View.OnClickListener {
    public final AddressActivity activity;

    public AddressPopupListener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public final void onClick(View view) {
        AddressActivity addressActivity = this.activity;
        Objects.requireNonNull(addressActivity);
        // Passing null gives the popup no address to prefill. Storing it in helper lets the
        // handler's cases 3 and 5 dismiss it later.
        addressActivity.helper = new AddressEditPopup(addressActivity, null, new AddressSubmitCallback(addressActivity));
        addressActivity.helper.showAtLocation(addressActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
