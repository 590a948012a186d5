/*
 * Gson reads the "result" object into a ComposeSku; getResult is null when the key is absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.ComposeSku;
import com.google.gson.annotations.SerializedName;

public class ComposeResponse extends BaseResponse {
    @SerializedName("result")
    private ComposeSku result;

    public ComposeSku getResult() {
        return result;
    }
}
