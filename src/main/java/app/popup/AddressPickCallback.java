/*
 * Area picker result handler that writes the chosen area into the popup's location view. When an
 * existing address is being edited and the result is non-empty, it also empties the detail field.
 */
package app.popup;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bradedex.addresspicker.AddressPickerSimpleActivity;
import com.bradedex.ichain.network.bean.Address;

public class AddressPickCallback implements AddressPickerSimpleActivity.ResultCallback {
    public final TextView textView;
    public final Address address;
    public final EditText editText;

    public AddressPickCallback(AddressEditPopup editPopup, TextView textView, Address address, EditText edittext) {
        this.textView = textView;
        this.address = address;
        this.editText = edittext;
    }

    @Override
    public void onResult(String text) {
        textView.setText(text);
        // Example: a new address (null) keeps its typed detail text, while editing one and picking
        // an area clears it.
        if (address != null && !TextUtils.isEmpty(text)) {
            editText.setText("");
        }
    }
}
