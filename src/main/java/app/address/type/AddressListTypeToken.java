package app.address.type;

import com.bradedex.addresspicker.model.AddressListBean;

import java.util.List;

/**
 * Subclassing fixes List<AddressListBean> in the superclass signature, where it can be read at
 * runtime through reflection.
 */
public final class AddressListTypeToken extends e.d.b.y.a<List<AddressListBean>> {
    public AddressListTypeToken() {
    }
}
