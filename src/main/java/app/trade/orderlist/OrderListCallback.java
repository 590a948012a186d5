/*
 * Wraps another RequestCallback for order-list requests. It parses the raw JSON result into an
 * OrderResponse and forwards either the order list or the server's code and message, while
 * transport errors pass straight through.
 */
package app.trade.orderlist;

import android.os.Bundle;

import com.bradedex.ichain.network.response.OrderResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class OrderListCallback extends RequestCallback {

    public final RequestCallback callback;
    
    public OrderListCallback(OrderListState state, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        OrderResponse response = RequestHelper.fromJson((String) result,
                OrderResponse.class);
        // Code 200 in the body counts as success; any other code becomes an error even though the
        // request itself succeeded.
        if (response.getCode() == 200) {
            callback.onSuccess(response.getOrders(), extras);
        } else {
            callback.onError(response.getCode(), response.getMessage(), extras);
        }
    }

    @Override
    public void onError(int code, String errorMessage, Bundle extras) {
        callback.onError(code, errorMessage, extras);
    }
}
