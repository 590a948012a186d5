/*
 * Forwards a click to the activity's onProfileItemClick, which is the same call
 * ProfileItemClickListener makes.
 */
package profile;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;

public final class ProfileInfoClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileInfoClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onProfileItemClick();
    }
}
