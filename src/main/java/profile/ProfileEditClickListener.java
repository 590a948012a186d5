/*
 * Opens a new dialog with a text input on each click. When the user confirms, ProfileInputListener
 * sends the typed text through NetworkAPI.updateUserInfo and reports the outcome to the profile
 * controller's handler.
 */
package profile;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;

import core.chain.app.widget.CommonDialog;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileEditClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = activity;

        CommonDialog dialog = new CommonDialog(profileActivity);
        dialog.showInput = true;
        dialog.listener = new ProfileInputListener(profileActivity);
        dialog.show();
    }
}
