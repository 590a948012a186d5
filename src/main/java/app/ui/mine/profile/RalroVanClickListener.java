/*
 * Chooses between two activities on each tap by reading the static UserSession.loggedIn flag at
 * that moment, and starts the chosen one through the fragment itself.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;

import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;

/**
 * Login gate: RalroVanActivity opens only for logged-in users, otherwise LoginActivity opens.
 * Both use hostActivity as the intent context.
 */
public final class RalroVanClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public RalroVanClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        // Nothing here caches the flag, so a user who logs in and comes back gets RalroVanActivity
        // on the next tap.
        if (UserSession.loggedIn) {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, RalroVanActivity.class));
        } else {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
