/*
 * Gson reads the "result" object into a UserInfo, read through getUserInfo; null when absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.UserInfo;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends BaseResponse {
    @SerializedName("result")
    private UserInfo result;

    public UserInfo getUserInfo() {
        return result;
    }
}
