/*
 * Passes an address submitted in the edit popup to AddressActivity.submitAddress with the value 1.
 * AddressPopupListener attaches it to a popup opened without an address.
 */
package app.address;

import com.bradedex.ichain.network.request.AddressRequest;
import com.bradedex.ichain.ui.address.AddressActivity;

import app.popup.AddressEditPopup;

public class AddressSubmitCallback implements AddressEditPopup.AddressSubmitCallback {
    public final AddressActivity activity;

    public AddressSubmitCallback(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void onSubmit(AddressRequest addressRequest) {
        AddressActivity.submitAddress(this.activity, 1, addressRequest);
    }
}
