/*
 * Gson reads the "result" array into a list of Order, read through getOrders; null when the key is
 * missing.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.pay.Order;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class OrderResponse extends BaseResponse {
    @SerializedName("result")
    private List<Order> result;

    public List<Order> getOrders() {
        return result;
    }
}
