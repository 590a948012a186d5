/*
 * Gson reads the "result" object into a WishList; getResult is null when the key is absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.WishList;
import com.google.gson.annotations.SerializedName;

public class WishListResponse extends BaseResponse {
    @SerializedName("result")
    private WishList result;

    public WishList getResult() {
        return result;
    }
}
