/*
 * Mine-screen click handler that acts only for logged-out users, opening LoginActivity through the
 * fragment; for a logged-in user the tap does nothing at all.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;

import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;

public final class LoginRequiredClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public LoginRequiredClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        if (!UserSession.loggedIn) {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
