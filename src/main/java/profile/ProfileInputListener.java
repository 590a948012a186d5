/*
 * Sends the text confirmed in the edit dialog as the first argument of NetworkAPI.updateUserInfo,
 * with an empty second argument. ApiResponseCallback checks the server code, and
 * NicknameUpdateCallback posts the outcome to the controller's handler.
 */
package profile;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.profile.ProfileActivity;

import core.chain.app.widget.CommonDialog;
import core.sdk.game.base.kit.network.ResponseCallback;

public class ProfileInputListener implements CommonDialog.ConfirmListener {
    public final ProfileActivity activity;

    public ProfileInputListener(ProfileActivity host) {
        activity = host;
    }

    /**
     * Closing the dialog leaves the profile unchanged and sends nothing.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onConfirm(String value) {
        ProfileController controller = activity.controller;
        ProfileLoader loader = controller.loader;
        // The value is sent as typed; nothing here rejects empty text.
        ResponseCallback callback = new NicknameUpdateCallback(controller , value);
        NetworkAPI.updateUserInfo(value, "", new ApiResponseCallback(loader, callback));
    }
}
