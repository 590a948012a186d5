/*
 * Click listener whose one action is asking the profile activity to open its image picker.
 */
package app.profile.handlers;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;

public final class ProfileRefreshClick implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileRefreshClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openImagePicker();
    }
}
