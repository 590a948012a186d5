/*
 * Gson reads the "result" array into a list of AdContent; it is null, not empty, when the key is
 * missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.AdContent;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AdResponse extends BaseResponse {
    @SerializedName("result")
    private List<AdContent> result;

    public List<AdContent> getResult() {
        return result;
    }
}
