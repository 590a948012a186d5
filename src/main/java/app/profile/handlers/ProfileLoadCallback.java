/*
 * Reads the result field of a JSON reply. If it is present, it sends that value as the second
 * argument of modifyUserInfo, with an empty first argument. That reply goes through
 * ProfileFetchCallback and NicknameCacheCallback, which post what 0 with the value. A missing
 * result or a request error posts what 1 instead.
 */
package app.profile.handlers;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bradedex.ichain.network.NetworkAPI;

import app.net.RequestCallback;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileLoadCallback extends RequestCallback {
    public final ProfileController controller;

    public ProfileLoadCallback(ProfileController profileController) {
        this.controller = profileController;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        try {
            JSONObject jSONObject = new JSONObject((String) obj);
            // optString returns an empty string when result is missing, so both a missing and an
            // empty value take the error branch.
            String optString = jSONObject.optString("result");
            if (!TextUtils.isEmpty(optString)) {
                ProfileController profileController = this.controller;
                ProfileModel profile = profileController.profile;
                NicknameCacheCallback cacheCallback = new NicknameCacheCallback(profileController, optString);
                Objects.requireNonNull(profile);
                NetworkAPI.modifyUserInfo("", optString, new ProfileFetchCallback(profile, cacheCallback));
            } else {
                Message message = new Message();
                message.what = 1;
                message.arg1 = -1;
                // The reply's message field becomes the toast text, or empty if it is absent.
                message.obj = jSONObject.optString("message");
                this.controller.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and no message is posted to the handler.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = i;
        message.obj = str;
        this.controller.handler.sendMessage(message);
    }
}
