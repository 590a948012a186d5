/*
 * Mine-screen click handler that opens PresentActivity for a logged-in user and LoginActivity
 * otherwise, reading the static UserSession.loggedIn flag at tap time and starting either through
 * the fragment.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;

import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;
import com.bradedex.ichain.ui.present.PresentActivity;

public final class PresentClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public PresentClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        if (UserSession.loggedIn) {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, PresentActivity.class));
        } else {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
