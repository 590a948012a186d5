/*
 * Click listener that opens the confirm dialog in input mode so the user can type a new nickname.
 * On submit, the typed text goes to ProfileEditDialogCallback.
 */
package app.profile.handlers;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;

import app.popup.ConfirmInputDialog;

import java.util.Objects;

public final class ProfileEditClick implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileEditClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        ConfirmInputDialog dialog = new ConfirmInputDialog(profileActivity);
        dialog.inputMode = true;
        // The callback gets the same activity so it can reach the activity's controller.
        dialog.callback = new ProfileEditDialogCallback(profileActivity);
        dialog.show();
    }
}
