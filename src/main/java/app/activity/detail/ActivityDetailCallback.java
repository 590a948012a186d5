/*
 * Turns the raw JSON string of an activity-detail reply into an ActivityDetailResponse and passes
 * its result object on to the wrapped callback. Errors from the transport are passed through
 * unchanged.
 */
package app.activity.detail;

import android.os.Bundle;

import com.bradedex.ichain.network.response.ActivityDetailResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class ActivityDetailCallback extends RequestCallback {
	public final RequestCallback delegate;

	public ActivityDetailCallback(ActivityDetailRequest request, RequestCallback delegate) {
		super();
		this.delegate = delegate;
	}

	@Override public void onError(int code, String message, Bundle extras) {
		delegate.onError(code, message, extras);
	}

	@Override public void onSuccess(final Object result, Bundle extras) {
		ActivityDetailResponse response = RequestHelper.fromJson((String) result, ActivityDetailResponse.class);
		// Only code 200 counts as success. If parsing yields null, the delegate gets -1 with a
		// fixed text; any other code is forwarded with the server's own message.
		if (response != null && response.getCode() == 200) {
			delegate.onSuccess(response.getResult(), extras);
		} else {
			if (response == null) {
				delegate.onError(-1, "Unreadable response", extras);
			} else {
				delegate.onError(response.getCode(), response.getMessage(), extras);
			}
		}
	}
}
