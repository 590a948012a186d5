/*
 * Delivers the outcome of an activity list load to the list handler's queue. Message 1 carries the
 * ActivityListContent. Message 2 carries the error message, with the code in arg1, which the
 * handler never reads.
 */
package app.activity.list;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.network.bean.ActivityListContent;

import app.net.RequestCallback;

public class ActivityListContentCallback extends RequestCallback {
	public final ActivityListHandler holder;

	public ActivityListContentCallback(ActivityListHandler holder) {
		super();
		this.holder = holder;
	}

	@Override public void onError(int code, String message, Bundle extras) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = code;
		msg.obj = message;
		holder.handler.sendMessage(msg);
	}

	@Override public void onSuccess(final Object result, Bundle extras) {
		ActivityListContent list = (ActivityListContent) result;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = list;
		holder.handler.sendMessage(msg);
	}
}
