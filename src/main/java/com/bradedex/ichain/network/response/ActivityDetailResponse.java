/*
 * Gson reads the "result" object into an ActivityDetailInfo; getResult is null when that key is
 * absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.google.gson.annotations.SerializedName;

public class ActivityDetailResponse extends BaseResponse {
    @SerializedName("result")
    private ActivityDetailInfo result;

    public ActivityDetailInfo getResult() {
        return result;
    }
}
