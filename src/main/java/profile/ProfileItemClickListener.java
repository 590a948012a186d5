/*
 * Forwards a click to the activity's onProfileItemClick, behaving exactly like
 * ProfileInfoClickListener.
 */
package profile;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;

public final class ProfileItemClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileItemClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onProfileItemClick();
    }
}
