/*
 * Turns a raw JSON success into an error unless it parses as a BaseResponse with code 200, then
 * forwards it to the wrapped callback. Errors pass through unchanged.
 */
package app.address;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class AddressCallbackWrapper extends RequestCallback {
    public final RequestCallback callback;

    public AddressCallbackWrapper(AddressListLoader addressListLoader, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        this.callback.onError(i, str, bundle);
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        String str = (String) obj;
        BaseResponse fromJson = RequestHelper.fromJson(str, BaseResponse.class);
        if (fromJson == null || fromJson.getCode() != 200) {
            // An unparseable body is reported with code -1 and the raw text as the message: a body
            // "oops" gives onError(-1, "oops", bundle).
            this.callback.onError(fromJson == null ? -1 : fromJson.getCode(), fromJson == null ? str : fromJson.getMessage(), bundle);
        } else {
            this.callback.onSuccess(str, bundle);
        }
    }
}
