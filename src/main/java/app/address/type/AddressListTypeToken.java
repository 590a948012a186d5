/*
 * Gson TypeToken that captures List<AddressListBean> so Gson can deserialize into that generic
 * type.
 */
package app.address.type;

import com.bradedex.addresspicker.model.AddressListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AddressListTypeToken extends TypeToken<List<AddressListBean>> {
    public AddressListTypeToken() {
    }
}
