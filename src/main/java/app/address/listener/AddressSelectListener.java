/*
 * Callback interface that hands the chosen AddressListBean to its implementer.
 */
package app.address.listener;

import com.bradedex.addresspicker.model.AddressListBean;

public interface AddressSelectListener {
    void onAddressSelected(AddressListBean address);
}
