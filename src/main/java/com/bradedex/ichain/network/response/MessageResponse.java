/*
 * Gson reads the "result" array into a list of MessageInfo; null, not empty, when the key is
 * missing from the reply.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.MessageInfo;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class MessageResponse extends BaseResponse {
    @SerializedName("result")
    private List<MessageInfo> result;

    public List<MessageInfo> getResult() {
        return result;
    }
}
