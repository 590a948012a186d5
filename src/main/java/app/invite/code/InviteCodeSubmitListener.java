/*
 * Handles the invite-code submit button. It ignores rapid repeat clicks and rejects an empty field
 * with a toast. Otherwise it POSTs the code as JSON to the user-info endpoint. The reply goes
 * first through InviteCodeCallback, which keeps only code 200. InviteCodeRequestCallback then
 * posts the outcome to the presenter's handler.
 */
package app.invite.code;

import android.text.TextUtils;
import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import app.notch.ClickThrottle;
import app.notch.ToastUtils;
import app.net.HttpClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class InviteCodeSubmitListener implements View.OnClickListener{

    public final InviteCodeActivity activity;
    public InviteCodeSubmitListener(InviteCodeActivity activity){
        this.activity =activity;
    }

    @Override
    public final void onClick(View v) {
        // ClickThrottle decides from its own timing whether this click follows another too
        // closely; if so, the click does nothing.
        if (!ClickThrottle.isDoubleClick()) {
            if (TextUtils.isEmpty(activity.inviteCodeEdit.getText().toString())) {
                ToastUtils.ToastHolder.INSTANCE.showToast(activity, "\u8bf7\u8f93\u5165\u9080\u8bf7\u7801");
            } else {
                InviteCodePresenter presenter = activity.presenter;
                String inviteCode = activity.inviteCodeEdit.getText().toString();
                InviteCodeCallbackHolder callbackHolder = presenter.callbackHolder;
                InviteCodeRequestCallback requestCallback = new InviteCodeRequestCallback(presenter, inviteCode);
                // Order of the chain: the HTTP reply reaches InviteCodeCallback, which on code 200
                // calls requestCallback, which sends a message to presenter.handler.
                InviteCodeCallback callback = new InviteCodeCallback(callbackHolder, requestCallback);
                // The shared base JSON from NetworkAPI is extended with the "inviteCodeEd" field.
                JSONObject params = NetworkAPI.createBaseJson();
                try {
                    if (!TextUtils.isEmpty(inviteCode)) {
                        params.put("inviteCodeEd", inviteCode);
                    }
                } catch (JSONException e) {
                    // If put fails, the request still goes out, just without the code field.
                    e.printStackTrace();
                }
                HealthyHashMap headers = new HealthyHashMap();
                // Common header values from NetworkAPI fill the map, which becomes the request's
                // headers.
                NetworkAPI.addCommonParams(headers, false);
                params.toString();
                // The body is the JSON text of params, sent with the application/json media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                // The code is submitted through the USER_MODIFY_INFO action with the POST method.
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_MODIFY_INFO));
                builder.headers = headers;
                builder.body = body;
                builder.method(JKRequest.Builder.Method.POST);
                JKRequest request = builder.build();
                HttpClient.getInstance().send(false, request, callback);
            }
        }
    }
}
