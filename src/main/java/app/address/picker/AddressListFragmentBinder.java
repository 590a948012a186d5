/*
 * Stores the AddressListFragment it is built with as an AddressItemClickListener; the class
 * declares no methods of its own.
 */
package app.address.picker;

import app.address.listener.AddressItemClickListener;
import com.bradedex.addresspicker.view.AddressListFragment;

public class AddressListFragmentBinder implements AddressItemClickListener {
    public final AddressListFragment fragment;

    public AddressListFragmentBinder(AddressListFragment fragment) {
        this.fragment = fragment;
    }
}
