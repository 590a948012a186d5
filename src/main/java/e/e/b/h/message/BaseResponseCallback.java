/*
 * Checks a raw JSON reply against BaseResponse's code and, on code 200, passes the original JSON
 * string on unchanged, so the wrapped callback can parse its own fields from it.
 */
package e.e.b.h.message;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.BaseResponse;

public class BaseResponseCallback extends RequestCallback {

    public final RequestCallback callback;

    public BaseResponseCallback(MessageHolder holder, RequestCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onError(int code, String message, Bundle bundle) {
        callback.onError(code, message, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        String json = (String) result;
        BaseResponse baseResponse =
                RequestHelper.fromJson(json, BaseResponse.class);

        // A null parse result becomes onError(-1, "Invalid response"); a non-200 reply keeps the
        // server's code and message, e.g. code 500 gives onError(500, message, bundle).
        if (baseResponse == null || baseResponse.getCode() != 200) {
            callback.onError(baseResponse == null ? -1 : baseResponse.getCode(),
                    baseResponse == null ? "Invalid response" : baseResponse.getMessage(), bundle);
        } else {
            callback.onSuccess(json, bundle);
        }
    }
}
