/*
 * Click listener whose only action is calling openImagePicker on the profile activity it was
 * given.
 */
package app.profile.handlers;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;

public final class ProfileSaveClick implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSaveClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openImagePicker();
    }
}
