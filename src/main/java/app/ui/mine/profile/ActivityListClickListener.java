/*
 * Mine-screen click handler that opens ActivityListActivity when UserSession.loggedIn is set and
 * otherwise sends the user to LoginActivity, starting either through the fragment with
 * hostActivity as the intent context.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;

import com.bradedex.ichain.ui.activityList.ActivityListActivity;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;

public final class ActivityListClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public ActivityListClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        // The static flag is read at tap time, so a login finished since the fragment was built
        // applies on the next tap.
        if (UserSession.loggedIn) {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, ActivityListActivity.class));
        } else {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
