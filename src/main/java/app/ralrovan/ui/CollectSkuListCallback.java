/*
 * Parses a raw sku list response body and forwards either the result payload or an error to a
 * delegate callback. Only a code of 200 counts as success.
 */
package app.ralrovan.ui;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.CollectSkuListResponse;

public class CollectSkuListCallback extends RequestCallback {

    public final RequestCallback delegate;

    public CollectSkuListCallback(RequestContext context, RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        // Transport failures reach the delegate unchanged.
        delegate.onError(code, msg, extra);
    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        CollectSkuListResponse resp = RequestHelper.fromJson((String) result, CollectSkuListResponse.class);
        if (resp != null && resp.getCode() == 200) {
            delegate.onSuccess(resp.getResult(), extra);
        } else {
            // When parsing gives null, the code and the message fall back together to -1 and a
            // fixed text. Otherwise the body's own code and message are forwarded.
            delegate.onError(resp != null ? resp.getCode() : -1, resp != null ? resp.getMessage() : "Invalid response", extra);
        }
    }
}
