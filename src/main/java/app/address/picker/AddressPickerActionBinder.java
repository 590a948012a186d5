/*
 * Keeps the AddressPickerView it is built with as a PickerStateListener; only the constructor is
 * declared here.
 */
package app.address.picker;

import com.bradedex.addresspicker.view.AddressPickerView;

import app.address.listener.PickerStateListener;

public class AddressPickerActionBinder implements PickerStateListener {
    public final AddressPickerView picker;

    public AddressPickerActionBinder(AddressPickerView picker) {
        this.picker = picker;
    }
}
