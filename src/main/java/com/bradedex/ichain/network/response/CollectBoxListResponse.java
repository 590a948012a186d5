/*
 * Gson reads the "result" array into a list of the nested CollectContent.BoxSpu type; null, not
 * empty, when the key is missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.CollectContent;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CollectBoxListResponse extends BaseResponse {
    @SerializedName("result")
    private List<CollectContent.BoxSpu> result;

    public List<CollectContent.BoxSpu> getResult() {
        return result;
    }
}
