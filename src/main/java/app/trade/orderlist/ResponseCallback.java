/*
 * Checks the status code in a JSON response body and forwards success or failure to a wrapped
 * callback. Unlike OrderListCallback, it hands on the original JSON string, which
 * StatusMessageCallback (the callback CancelPayTask wraps) places in its message.
 */
package app.trade.orderlist;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class ResponseCallback extends RequestCallback {

    public final RequestCallback callback;
    
    public ResponseCallback(OrderListState state, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        String json = (String) result;
        BaseResponse response = RequestHelper.fromJson(json,
                BaseResponse.class);
        // Only code 200 counts as success.
        if (response.getCode() == 200) {
            callback.onSuccess(json, extras);
        } else {
            callback.onError(response.getCode(), response.getMessage(), extras);
        }
    }

    @Override
    public void onError(int code, String errorMessage, Bundle extras) {
        callback.onError(code, errorMessage, extras);
    }
}
