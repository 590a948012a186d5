/*
 * Gson reads "result" as one CollectSku object, not a list; getResult is null when absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.CollectSku;
import com.google.gson.annotations.SerializedName;

public class TradeRecordResponse extends BaseResponse {
    @SerializedName("result")
    private CollectSku result;

    public CollectSku getResult() {
        return result;
    }
}
