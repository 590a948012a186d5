/*
 * Turns the address popup's current field values into an AddressRequest and passes it to the
 * submit callback. No field is checked here, so an empty name or phone is sent as an empty string.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.request.AddressRequest;

public final class AddressSubmitListener implements View.OnClickListener {
    public final Address address;
    public final EditText nameEdit;
    public final EditText telEdit;
    public final TextView areaText;
    public final EditText detailEdit;
    public final AddressEditPopup.AddressSubmitCallback callback;

    public AddressSubmitListener(Address address,
                          EditText nameEdit, EditText telEdit,
                          TextView areaText, EditText detailEdit,
                          AddressEditPopup.AddressSubmitCallback callback) {
        this.address = address;
        this.nameEdit = nameEdit;
        this.telEdit = telEdit;
        this.areaText = areaText;
        this.detailEdit = detailEdit;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        AddressRequest request = new AddressRequest();
        // With no existing address the id is 0 and the type 1; when editing, both are copied from
        // the address.
        request.setAddressId(address != null ? address.getAddressId() : 0);
        request.setType(address != null ? address.getType() : 1);
        request.setName(nameEdit.getText().toString());
        request.setTel(telEdit.getText().toString());

        // Area and detail are joined with no separator and empty parts are skipped: area "X" with
        // detail "Y" gives "XY", and both empty give an empty string.
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(areaText.getText().toString())) {
            addressBuilder.append(areaText.getText().toString());
        }
        if (!TextUtils.isEmpty(detailEdit.getText().toString())) {
            addressBuilder.append(detailEdit.getText().toString());
        }
        request.setAddress(addressBuilder.toString());

        // callback must be non-null; this listener does not dismiss the popup.
        callback.onSubmit(request);

    }
}
