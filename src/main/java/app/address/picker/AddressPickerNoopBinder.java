/*
 * Implements PickerNoopListener with no fields, so instances keep no reference to the picker
 * passed in.
 */
package app.address.picker;

import com.bradedex.addresspicker.view.AddressPickerView;

import app.address.listener.PickerNoopListener;

public class AddressPickerNoopBinder implements PickerNoopListener {
    public AddressPickerNoopBinder(AddressPickerView picker) {

    }
}
