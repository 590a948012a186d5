/*
 * Gson reads "result" into an OpenBoxContent, read through getBoxContent, which
 * OpenBoxResponseCallback passes on when code is 200.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.OpenBoxContent;
import com.google.gson.annotations.SerializedName;

public class OpenBoxResponse extends BaseResponse {
    @SerializedName("result")
    private OpenBoxContent result;

    public OpenBoxContent getBoxContent() {
        return result;
    }
}
