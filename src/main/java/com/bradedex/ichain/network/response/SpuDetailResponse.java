/*
 * Gson reads the "result" object into a SpuDetail, read through getSpuDetail; null when absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.SpuDetail;
import com.google.gson.annotations.SerializedName;

public class SpuDetailResponse extends BaseResponse {
    @SerializedName("result")
    private SpuDetail result;

    public SpuDetail getSpuDetail() {
        return result;
    }
}
