/*
 * Mine-screen click handler that opens ProfileActivity for a logged-in user and LoginActivity
 * otherwise, reading the static UserSession.loggedIn flag at tap time and starting either through
 * the fragment.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;

import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;
import com.bradedex.ichain.ui.profile.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public ProfileClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        if (UserSession.loggedIn) {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, ProfileActivity.class));
        } else {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
