/*
 * Forwards an address request submitted in the edit popup to AddressActivity.submitAddress, with
 * the value 1 and the activity given at construction.
 */
package app.address;

import com.bradedex.ichain.network.request.AddressRequest;
import com.bradedex.ichain.ui.address.AddressActivity;

import app.popup.AddressEditPopup;

public class AddressPopupSubmitCallback implements AddressEditPopup.AddressSubmitCallback {
    public final AddressActivity activity;

    public AddressPopupSubmitCallback(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void onSubmit(AddressRequest addressRequest) {
        AddressActivity.submitAddress(this.activity, 1, addressRequest);
    }
}
