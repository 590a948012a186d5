/*
 * Gson reads the "result" object into an ActivityListContent; getResult is null when that key is
 * absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.ActivityListContent;
import com.google.gson.annotations.SerializedName;

public class ActivityResponse extends BaseResponse {
    @SerializedName("result")
    private ActivityListContent result;

    public ActivityListContent getResult() {
        return result;
    }
}
