/*
 * Gson reads the "result" array into a list of PrivacyData; null, not empty, when the key is
 * missing from the reply.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.PrivacyData;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PrivacyResponse extends BaseResponse {
    @SerializedName("result")
    private List<PrivacyData> result;

    public List<PrivacyData> getResult() {
        return result;
    }
}
