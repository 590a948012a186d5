/*
 * Applies the same check to the phone-check response: errors pass through, and only a parsed
 * BaseResponse with code 200 reaches the delegate's onSuccess.
 */
package app.collect.give;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class PhoneCheckCallback extends RequestCallback {
    public final RequestCallback delegate;

    public PhoneCheckCallback(GiveSession session, RequestCallback callback) {
        delegate = callback;
    }

    @Override
    public void onError(int errorCode, String errMsg, Bundle requestCookie) {
        delegate.onError(errorCode, errMsg, requestCookie);
    }

    @Override
    public void onSuccess(Object data, Bundle requestCookie) {
        String dataString = (String) data;
        BaseResponse map = RequestHelper.fromJson(dataString, BaseResponse.class);
        if (map != null && map.getCode() == 200) {
            delegate.onSuccess(dataString, requestCookie);
        } else if (map == null) {
            delegate.onError(-1, "", requestCookie);
        } else {
            delegate.onError(map.getCode(), map.getMessage(), requestCookie);
        }
    }
}
