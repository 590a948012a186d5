/*
 * Wraps another RequestCallback, turning the raw JSON of a request into a BaseResponse and then
 * into a plain success or error for it; transport errors pass straight through unchanged.
 */
package app.ui.mine.profile;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.BaseResponse;

public class BaseMessageCallback extends RequestCallback {

    public final RequestCallback callback;

    public BaseMessageCallback(MineHolder holder, RequestCallback cb) {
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

        // Code 200 forwards only the server message string as the result; any other code goes to
        // onError with the response's own code and message, e.g. code 401 becomes onError(401,
        // message, bundle).
        if (baseResponse.getCode() == 200) {
            callback.onSuccess(baseResponse.getMessage(), bundle);
        } else {
            callback.onError(baseResponse.getCode(), baseResponse.getMessage(), bundle);
        }
    }
}
