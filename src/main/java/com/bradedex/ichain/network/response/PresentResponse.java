/*
 * Gson reads the "result" array into a list of PresentInfo, read through getPresentInfos; null
 * when the key is missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.PresentInfo;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PresentResponse extends BaseResponse {
    @SerializedName("result")
    private List<PresentInfo> result;

    public List<PresentInfo> getPresentInfos() {
        return result;
    }
}
