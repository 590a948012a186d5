/*
 * Gson reads the "result" array into the user's Address list; null, not empty, when the key is
 * missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.Address;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AddressResponse extends BaseResponse {
    @SerializedName("result")
    private List<Address> result;

    public List<Address> getResult() {
        return result;
    }
}
