/*
 * When run, opens the address edit popup for the activity's editingAddress, so it can be posted
 * rather than tied to a click. Unlike the click listeners, its submit callback passes 2 to
 * submitAddress instead of 1.
 */
package app.address;

import android.view.Gravity;
import com.bradedex.ichain.network.request.AddressRequest;
import com.bradedex.ichain.ui.address.AddressActivity;

import app.popup.AddressEditPopup;

public class AddressPopupRunnable implements Runnable {
    public final AddressActivity activity;

    public AddressPopupRunnable(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void run() {
        AddressActivity addressActivity = this.activity;
        addressActivity.helper = new AddressEditPopup(addressActivity, addressActivity.editingAddress, new AddressEditPopup.AddressSubmitCallback() {
            @Override
            public void onSubmit(AddressRequest addressRequest) {
                AddressActivity.submitAddress(AddressPopupRunnable.this.activity, 2, addressRequest);
            }
        });
        AddressActivity activity = this.activity;
        // helper must be assigned before this line, because showAtLocation is reached through that
        // field.
        activity.helper.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
