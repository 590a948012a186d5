/*
 * Click listener that asks the user to confirm logging out. It fills a confirm dialog with logout
 * text from string resources and attaches a LogoutDialogCallback, which sends the logout request
 * only when the user submits.
 */
package app.profile.handlers;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.qiji.guanglian.R;

import app.popup.ConfirmInputDialog;

import java.util.Objects;

public final class LogoutClick implements View.OnClickListener {
    public final ProfileActivity activity;

    public LogoutClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        ConfirmInputDialog dialog = new ConfirmInputDialog(profileActivity);
        dialog.content = profileActivity.getString(R.string.jk_profile_logout_content);
        dialog.submitLabel = profileActivity.getString(R.string.jk_profile_logout_submit);
        dialog.cancelLabel = profileActivity.getString(R.string.jk_profile_logout_cancel);
        // The callback gets the same activity so that, on submit, it can reach the activity's
        // controller.
        dialog.callback = new LogoutDialogCallback(profileActivity);
        dialog.show();
    }
}
