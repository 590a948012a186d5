/*
 * Parses the raw JSON of an activity list reply into ActivityResponse and forwards its result on
 * code 200. Any other code goes on as an error with the server's message, and a null parse as code
 * -1 with a fixed text. Transport errors are passed through unchanged.
 */
package app.activity.list;

import android.os.Bundle;

import com.bradedex.ichain.network.response.ActivityResponse;

import app.net.RequestCallback;
import app.util.RequestHelper;

public class ActivityListResponseCallback extends RequestCallback {
	public final RequestCallback delegate;

	public ActivityListResponseCallback(ActivityListRequest request, RequestCallback delegate) {
		super();
		this.delegate = delegate;
	}

	@Override public void onError(int code, String message, Bundle extras) {
		delegate.onError(code, message, extras);
	}

	@Override public void onSuccess(final Object result, Bundle extras) {
		ActivityResponse response = RequestHelper.fromJson((String) result, ActivityResponse.class);
		if (response != null && response.getCode() == 200) {
			delegate.onSuccess(response.getResult(), extras);
		} else {
			delegate.onError(response != null ? response.getCode() : -1, response != null ? response.getMessage() : "Invalid response", extras);
		}
	}
}
