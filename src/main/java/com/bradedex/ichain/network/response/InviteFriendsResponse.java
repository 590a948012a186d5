/*
 * Gson reads the "result" object into an InviteFriendsData; getResult is null when that key is
 * absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.InviteFriendsData;
import com.google.gson.annotations.SerializedName;

public class InviteFriendsResponse extends BaseResponse {
    @SerializedName("result")
    private InviteFriendsData result;

    public InviteFriendsData getResult() {
        return result;
    }
}
