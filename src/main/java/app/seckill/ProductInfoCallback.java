/*
 * Parses the raw JSON string of a product info request into a ProductInfoResponse and hands the
 * product list to a wrapped callback when the code is 200. Other codes pass the server's code and
 * message to the wrapped onError, and transport errors are forwarded unchanged.
 */
package app.seckill;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;
import com.bradedex.ichain.network.response.ProductInfoResponse;

/**
 * 产品信息的callback
 */
public class ProductInfoCallback extends RequestCallback {

    public final RequestCallback callback;

    public ProductInfoCallback(SeckillStatusCalculator calculate, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        this.callback.onError(code, message, extras);
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        ProductInfoResponse response = RequestHelper.fromJson((String) result, ProductInfoResponse.class);
        // If parsing yields null, the failure is reported through onError.
        if (response == null) {
            this.callback.onError(-1, "Unable to parse product info response", extras);
        } else {
            // Only 200 is success; a parsed non-200 reply keeps the server's code, while a parse
            // failure is reported as -1.
            if (response.getCode() == 200) {
                this.callback.onSuccess(response.getProducts(), extras);
            } else {
                this.callback.onError(response.getCode(), response.getMessage(), extras);
            }
        }
    }
}
