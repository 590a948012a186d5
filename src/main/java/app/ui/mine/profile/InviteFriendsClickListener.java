/*
 * Branches on two static flags read at tap time, UserSession.loggedIn and
 * MineFragment.inviteInfoLoaded, so changes to either apply on the next tap without rebuilding the
 * listener.
 */
package app.ui.mine.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.popup.SharePopup;
import app.session.UserSession;

import com.bradedex.ichain.ui.invite.InviteFriendsActivity;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;

/**
 * Logged-in users open InviteFriendsActivity once the invite info has loaded, otherwise they get a
 * SharePopup. Logged-out users go to LoginActivity.
 */
public final class InviteFriendsClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public InviteFriendsClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        if (UserSession.loggedIn) {
            if (MineFragment.inviteInfoLoaded) {
                Activity hostActivity = mineFragment.hostActivity;
                // Started through the host activity itself, unlike the other two branches, which
                // start through the fragment.
                hostActivity.startActivity(new Intent(hostActivity, InviteFriendsActivity.class));
            } else {
                // The popup is built on hostActivity with 0 and a ShareImageCallback tied to this
                // fragment, then anchored to the bottom of getActivity()'s decor view, so the
                // fragment must be attached when this runs.
                new SharePopup(mineFragment.hostActivity, 0, new ShareImageCallback(mineFragment))
                        .showAtLocation(mineFragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
