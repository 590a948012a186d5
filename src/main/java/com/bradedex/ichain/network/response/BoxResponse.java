/*
 * Gson reads the "result" object into a BoxDetail; getResult is null when the key is absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.BoxDetail;
import com.google.gson.annotations.SerializedName;

public class BoxResponse extends BaseResponse {
    @SerializedName("result")
    private BoxDetail result;

    public BoxDetail getResult() {
        return result;
    }
}
