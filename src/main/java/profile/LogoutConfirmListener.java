/*
 * Sends the logout request once the user confirms the dialog. onConfirm builds a POST with the
 * base JSON parameters and common headers. The response passes through ResultResponseCallback,
 * which checks the server code, into LogoutCallback, which posts the outcome to the profile
 * controller's handler.
 */
package profile;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import core.chain.app.widget.CommonDialog;

import core.common.net.helper.JsonUtils;
import core.sdk.game.base.kit.network.RequestDispatcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LogoutConfirmListener implements CommonDialog.ConfirmListener {
    public final ProfileActivity activity;

    public LogoutConfirmListener(ProfileActivity host) {
        activity = host;
    }

    /**
     * Dismissing the dialog without confirming sends no request and changes nothing.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onConfirm(String confirm) {
        // The confirm text is not used. activity.controller must already be set, since its loader
        // and handler are needed here.
        ProfileController controller = activity.controller;
        ProfileLoader loader = controller.loader;
        LogoutCallback callback = new LogoutCallback(controller);
        ResultResponseCallback responseCallback = new ResultResponseCallback(loader, callback);
        HealthyHashMap headers = JsonUtils.createHeaders(false);
        JSONObject params = NetworkAPI.createBaseParams();
        // The body carries only the base parameters; nothing specific to logout is added.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_LOGOUT));
        builder.body = body;
        JKRequest request = JsonUtils.build(builder, JKRequest.Builder.Method.POST);
        RequestDispatcher.getInstance().execute(false, request, responseCallback);
    }
}
