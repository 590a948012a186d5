/*
 * On submit, sends the typed text as the first argument of modifyUserInfo, with an empty second
 * argument. The reply passes NicknameUpdateCallback's code check, and then ModifySuccessCallback
 * posts the result to the controller's handler.
 */
package app.profile.handlers;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.profile.ProfileActivity;

import app.popup.ConfirmInputDialog;

import java.util.Objects;

public class ProfileEditDialogCallback implements ConfirmInputDialog.DialogCallback {
    public final ProfileActivity activity;

    public ProfileEditDialogCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onSubmit(String str) {
        ProfileController controller = this.activity.presenter;
        ProfileModel profile = controller.profile;
        // The typed text is kept here so the handler can show it after a successful reply.
        ModifySuccessCallback successCallback = new ModifySuccessCallback(controller, str);
        Objects.requireNonNull(profile);
        NetworkAPI.modifyUserInfo(str, "", new NicknameUpdateCallback(profile, successCallback));
    }

    @Override
    public void onClose() {
    }
}
