/*
 * Checks the give response before passing it on. Errors pass straight through. A success is
 * forwarded only when the body parses as a BaseResponse with code 200.
 */
package app.collect.give;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class GiveSubmitCallback extends RequestCallback {
    public final RequestCallback delegate;

    public GiveSubmitCallback(GiveSession session, RequestCallback callback) {
        delegate = callback;
    }

    @Override
    public void onError(int errorCode, String errMsg, Bundle requestCookie) {
        delegate.onError(errorCode, errMsg, requestCookie);
    }

    @Override
    public void onSuccess(Object data, Bundle requestCookie) {
        String dataString = (String) data;
        BaseResponse bean = RequestHelper.fromJson(dataString, BaseResponse.class);
        if (bean != null && bean.getCode() == 200) {
            delegate.onSuccess(dataString, requestCookie); //成功
        } else {
            // A body that fails to parse reports code -1 with the raw body as its message. A
            // parsed response with another code, say 500, forwards that code and its message.
            if (bean == null) {
                delegate.onError(-1, dataString, requestCookie);
            } else {
                delegate.onError(bean.getCode(), bean.getMessage(), requestCookie);
            }
        }
    }
}
