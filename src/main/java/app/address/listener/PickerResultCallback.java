package app.address.listener;

import com.bradedex.addresspicker.model.AddressListBean;

/**
 * Receives the regions chosen in the address picker, one per level. All four are null when the
 * picker is closed without a choice.
 */
public interface PickerResultCallback {
    void onPickerResult(AddressListBean province, AddressListBean city, AddressListBean area, AddressListBean street);
}
