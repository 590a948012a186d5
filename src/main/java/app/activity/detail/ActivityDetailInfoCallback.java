/*
 * Turns the outcome of a detail load into messages for the holder's handler. Success posts message
 * 1 with the ActivityDetailInfo, and failure posts message 2 with the message text as obj.
 */
package app.activity.detail;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.network.bean.ActivityDetailInfo;

import app.net.RequestCallback;

public class ActivityDetailInfoCallback extends RequestCallback {
	public final ActivityDetailHandler holder;

	public ActivityDetailInfoCallback(ActivityDetailHandler holder) {
		super();
		this.holder = holder;
	}

	@Override public void onError(int code, String message, Bundle extras) {
		Message msg = new Message();
		msg.what = 2;
		// arg1 carries the code, but the handler reads only obj.
		msg.arg1 = code;
		msg.obj = message;
		holder.handler.sendMessage(msg);
	}

	@Override public void onSuccess(final Object result, Bundle extras) {
		ActivityDetailInfo response = (ActivityDetailInfo) result;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = response;
		holder.handler.sendMessage(msg);
	}
}
