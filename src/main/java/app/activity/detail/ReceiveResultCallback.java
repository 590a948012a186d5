/*
 * Posts the result of a prize claim to the detail handler. Success gives message 3 carrying the
 * raw reply string, which the handler ignores. Failure gives message 4 with the error text as obj
 * and the code in arg1.
 */
package app.activity.detail;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class ReceiveResultCallback extends RequestCallback {
	public final ActivityDetailHandler holder;

	public ReceiveResultCallback(ActivityDetailHandler holder) {
		super();
		this.holder = holder;
	}

	@Override public void onError(int code, String message, Bundle extras) {
		Message msg = new Message();
		msg.what = 4;
		msg.arg1 = code;
		msg.obj = message;
		holder.handler.sendMessage(msg);
	}

	@Override public void onSuccess(final Object result, Bundle extras) {
		String response = (String) result;
		Message msg = new Message();
		msg.what = 3;
		msg.obj = response;
		holder.handler.sendMessage(msg);
	}
}
