/*
 * Checks a raw network reply before a wrapped callback sees it. The reply text is parsed as a
 * basic response, and the wrapped callback gets the same unchanged text on code 200, or an error
 * with the response's code and message otherwise. Transport errors pass straight through.
 */
package app.product.detail;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.BaseResponse;

public class BaseResponseCallback extends RequestCallback {

    public final RequestCallback delegate;

    public BaseResponseCallback(ProductActions actions, RequestCallback callback) {
        delegate = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        delegate.onError(code, msg, extra);
    }

    @Override
    public void onSuccess(Object data, Bundle extra) {
        String json = (String) data;
        // 如果是普通 baseResponse 就调用这
        BaseResponse base = RequestHelper.fromJson(json, BaseResponse.class);
        // Only 200 counts as success. For example, a body with code 401 reaches the delegate's
        // onError as 401 with the body's message, never its onSuccess.
        if (base.getCode() == 200) {
            // String json
            delegate.onSuccess(json, extra);
        } else {
            delegate.onError(base.getCode(), base.getMessage(), extra);
        }
    }
}
