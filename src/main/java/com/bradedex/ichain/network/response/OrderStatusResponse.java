/*
 * Gson reads the "result" object into a single Order, read through getOrder; null when absent.
 */
package com.bradedex.ichain.network.response;

import com.bradedex.ichain.network.bean.pay.Order;
import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse extends BaseResponse {
    @SerializedName("result")
    private Order result;

    public Order getOrder() {
        return result;
    }
}
