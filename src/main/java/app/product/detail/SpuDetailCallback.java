/*
 * Unwraps a product detail reply. The raw text is parsed into a SpuDetailResponse. On code 200
 * only the SpuDetail inside goes to the wrapped callback; otherwise the response's code and
 * message go to onError. Transport errors pass straight through.
 */
package app.product.detail;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.SpuDetailResponse;

public class SpuDetailCallback extends RequestCallback {

    public final RequestCallback delegate;

    public SpuDetailCallback(ProductActions actions, RequestCallback callback) {
        delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        delegate.onError(code, msg, extra);
    }

    @Override
    public void onSuccess(Object data, Bundle extra) {
        SpuDetailResponse response = RequestHelper.fromJson((String) data, SpuDetailResponse.class);
        if (response.getCode() == 200) {
            delegate.onSuccess(response.getSpuDetail(), extra);
            //注意第一个参数为SpuDetail 类型
        } else {
            delegate.onError(response.getCode(), response.getMessage(), extra);
        }
    }
}
