/*
 * Gson reads the "result" object into a CollectContent; getResult is null when that key is absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.CollectContent;
import com.google.gson.annotations.SerializedName;

public class CollectContentResponse extends BaseResponse {
    @SerializedName("result")
    private CollectContent result;

    public CollectContent getResult() {
        return result;
    }
}
