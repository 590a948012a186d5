/*
 * Gson reads the "result" array into a list of ScoreDetail lines; null, not empty, when the key is
 * missing from the reply.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.ScoreDetail;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ScoreResponse extends BaseResponse {
    @SerializedName("result")
    private List<ScoreDetail> result;

    public List<ScoreDetail> getResult() {
        return result;
    }
}
