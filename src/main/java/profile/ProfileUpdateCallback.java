/*
 * Handles the reply to an earlier profile request. When that reply carries a non-empty "result"
 * field, it chains a second update that sends the field as the second argument of
 * NetworkAPI.updateUserInfo. The second reply goes through UserResponseCallback into
 * NicknameSaveCallback. Transport failures here, an empty result, and failures of the second
 * request all reach the controller's handler as message 1.
 */
package profile;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bradedex.ichain.network.NetworkAPI;

import core.sdk.game.base.kit.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateCallback extends ResponseCallback {
    public final ProfileController profileHolder;

    public ProfileUpdateCallback(final ProfileController host) {
        profileHolder = host;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = code;
        message.obj = error;
        profileHolder.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        String responseStr = (String) object;
        try {
            JSONObject jSONObject = new JSONObject(responseStr);
            String result = jSONObject.optString("result");
            // For example, {"result":"r"} starts the second request with "r". A reply with only
            // {"message":"m"} posts message 1 with arg1 -1 and obj "m".
            if (!TextUtils.isEmpty(result)) {

                ProfileController controller = profileHolder;
                ProfileLoader loader = controller.loader;
                ResponseCallback callback = new NicknameSaveCallback(controller , result);
                NetworkAPI.updateUserInfo("", result, new UserResponseCallback(loader, callback));

            } else {
                Message message = new Message();
                message.what = 1;
                message.arg1 = -1;
                message.obj = jSONObject.optString("message");
                profileHolder.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed; no message reaches the handler, so
            // the screen gets no outcome.
            e.printStackTrace();
        }
    }
}
