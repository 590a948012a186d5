/*
 * Keeps the AddressPickerView it is built with as a PickerActionListener; only the constructor is
 * declared here.
 */
package app.address.picker;

import com.bradedex.addresspicker.view.AddressPickerView;

import app.address.listener.PickerActionListener;

public class AddressPickerStateBinder implements PickerActionListener {
    public final AddressPickerView picker;

    public AddressPickerStateBinder(AddressPickerView picker) {
        this.picker = picker;
    }
}
