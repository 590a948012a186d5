/*
 * Gson reads the "result" array into a list of CollectSku; null, not empty, when the key is
 * missing from the reply.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.CollectSku;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CollectSkuListResponse extends BaseResponse {
    @SerializedName("result")
    private List<CollectSku> result;

    public List<CollectSku> getResult() {
        return result;
    }
}
