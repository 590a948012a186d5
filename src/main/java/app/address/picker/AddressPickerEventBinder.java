/*
 * Keeps the AddressPickerView it is built with as a PickerEventListener; only the constructor is
 * declared here.
 */
package app.address.picker;

import com.bradedex.addresspicker.view.AddressPickerView;

import app.address.listener.PickerEventListener;

public class AddressPickerEventBinder implements PickerEventListener {
    public final AddressPickerView picker;

    public AddressPickerEventBinder(AddressPickerView picker) {
        this.picker = picker;
    }
}
