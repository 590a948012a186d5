/*
 * On a click, sends a POST request to claim the prize of the activity shown on the detail screen.
 * The reply goes through BaseResponseCallback to check its code, then to ReceiveResultCallback.
 * That callback posts message 3 or 4 to the presenter's handler, which shows a toast.
 */
package app.activity.detail;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.activityDetail.ActivityDetail;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import app.net.HttpClient;
import app.notch.ClickThrottle;
import app.util.RequestHelper;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReceivePrizeClickListener implements android.view.View.OnClickListener {
	public final ActivityDetail activity;
	@Override public final void onClick(android.view.View view) {
			int activityId = activity.activityId;
			// Rapid repeat clicks and an activityId of zero or less send nothing.
			if (!ClickThrottle.isDoubleClick() && activityId > 0) {
				ActivityDetailHandler presenter = activity.presenter;
				ActivityDetailRequest detailRequest = presenter.request;
				// The callback chain is built outer to inner, so the code check runs before the
				// handler is notified.
				ReceiveResultCallback resultCallback = new ReceiveResultCallback(presenter);
				Objects.requireNonNull(detailRequest);
				BaseResponseCallback callback = new BaseResponseCallback(detailRequest, resultCallback);
				HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
				HealthyHashMap map = RequestHelper.createHeaders(true);
				JSONObject jsonObject = NetworkAPI.createBaseJson();
				// If put fails, the error is only printed and the request still goes out without
				// activePlayId.
				try {
					jsonObject.put("activePlayId", activityId);
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
				// The body is the base JSON plus activePlayId, sent as application/json with
				// headers from createHeaders(true).
				RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
				JKRequest.Builder builder = new JKRequest.Builder();
				builder.headers = map;
				builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ACTIVITY_PLAY_RECEIVE));
				builder.body = body;
				JKRequest jkRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
				HttpClient.getInstance().send(false, jkRequest, callback);
			}
	}
	public ReceivePrizeClickListener(ActivityDetail activity) { this.activity = activity; }
}
