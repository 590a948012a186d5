/*
 * Gson reads the "result" array into a list of Seckill, read through getSpus; null when the key is
 * missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.Seckill;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class SeckillResponse extends BaseResponse {
    @SerializedName("result")
    private List<Seckill> result;

    public List<Seckill> getSpus() {
        return result;
    }
}
