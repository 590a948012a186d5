/*
 * Gson reads the "result" object into a MissionContent; getResult is null when that key is absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.MissionContent;
import com.google.gson.annotations.SerializedName;

public class MissionResponse extends BaseResponse {
    @SerializedName("result")
    private MissionContent result;

    public MissionContent getResult() {
        return result;
    }
}
