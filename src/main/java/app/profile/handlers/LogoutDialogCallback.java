/*
 * Dialog callback that posts a logout request when the user submits. The reply first goes through
 * LogoutResponseCallback, which checks the response code. It then goes to LogoutResultCallback,
 * which turns the outcome into a message for the profile controller's handler. Closing the dialog
 * sends nothing.
 */
package app.profile.handlers;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import app.popup.ConfirmInputDialog;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LogoutDialogCallback implements ConfirmInputDialog.DialogCallback {
    public final ProfileActivity activity;

    public LogoutDialogCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onSubmit(String str) {
        // The submitted text is not used; the request carries only the base JSON and the headers
        // built here.
        ProfileController controller = this.activity.presenter;
        ProfileModel profile = controller.profile;
        LogoutResultCallback resultCallback = new LogoutResultCallback(controller);
        Objects.requireNonNull(profile);
        LogoutResponseCallback responseCallback = new LogoutResponseCallback(profile, resultCallback);
        HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
        HealthyHashMap params = RequestHelper.createHeaders(false);
        JSONObject jSONObject = NetworkAPI.createBaseJson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jSONObject.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = params;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_LOGOUT));
        builder.body = body;
        // Body, headers and url must be on the builder before this call builds the request.
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        // The outcome reaches the controller only through responseCallback, which forwards to
        // resultCallback.
        HttpClient.getInstance().send(false, request, responseCallback);
    }

    /**
     * Cancelling sends no request and changes no state.
     */
    @Override
    public void onClose() {
    }
}
