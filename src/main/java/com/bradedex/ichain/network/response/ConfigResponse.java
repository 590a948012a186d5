/*
 * Gson reads the "result" object into a Config; getResult is null when the key is absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.Config;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse extends BaseResponse {
    @SerializedName("result")
    private Config result;

    public Config getResult() {
        return result;
    }
}
