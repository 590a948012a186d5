/*
 * Parses the raw JSON string of a banner request into an AdResponse and passes the outcome to a
 * wrapped callback. A code of 200 sends the banner result list to the wrapped onSuccess. Any other
 * code, a null parse or a transport error goes to the wrapped onError.
 */
package app.seckill;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;
import com.bradedex.ichain.network.response.AdResponse;

/**
 * 轮播图请求的callback
 */
public class AdListCallback extends RequestCallback {

    public final RequestCallback callback;

    public AdListCallback(SeckillStatusCalculator calculate, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        this.callback.onError(code, message, extras);
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        AdResponse response = RequestHelper.fromJson((String) result, AdResponse.class);
        // If parsing yields null, the error callback is called.
        if (response != null) {
            // Only 200 counts as success; a non-200 reply passes the server's own code and message
            // on unchanged.
            if (response.getCode() == 200) {
                this.callback.onSuccess(response.getResult(), extras);
            } else {
                this.callback.onError(response.getCode(), response.getMessage(), extras);
            }
        } else {
            this.callback.onError(-1, "Invalid ad response", extras);
        }
    }
}
