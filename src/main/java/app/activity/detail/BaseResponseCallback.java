/*
 * Checks a raw JSON reply for a success code. Unlike the detail callback, it forwards the original
 * string and not a parsed result, so the delegate only learns that the call succeeded.
 */
package app.activity.detail;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class BaseResponseCallback extends RequestCallback {
	public final RequestCallback delegate;

	public BaseResponseCallback(ActivityDetailRequest request, RequestCallback delegate) {
		super();
		this.delegate = delegate;
	}

	@Override public void onError(int code, String message, Bundle extras) {
		delegate.onError(code, message, extras);
	}

	@Override public void onSuccess(final Object result, Bundle extras) {
		BaseResponse response = RequestHelper.fromJson((String) result, BaseResponse.class);
		// Code 200 is the only success. A null parse becomes error -1 with a fixed text, and other
		// codes pass on the server's message.
		if (response != null && response.getCode() == 200) {
			delegate.onSuccess(result, extras);
		} else if (response == null) {
			delegate.onError(-1, "Malformed response", extras);
		} else {
			delegate.onError(response.getCode(), response.getMessage(), extras);
		}
	}
}
