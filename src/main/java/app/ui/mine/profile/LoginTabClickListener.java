/*
 * Reports event id 42 through EventReporter on every tap, then opens LoginActivity in both cases.
 * A logged-in user gets the extra "fragment_id" set to 2, while a logged-out user gets an intent
 * with no extras.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import app.pay.order.EventReporter;
import app.session.UserSession;

import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.mine.MineFragment;

public final class LoginTabClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public LoginTabClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        // Reported before the login check, so taps in both branches are counted.
        EventReporter.reportEventId(42);

        if (UserSession.loggedIn) {
            Intent intent = new Intent(mineFragment.hostActivity, LoginActivity.class);
            intent.putExtra("fragment_id", 2);
            mineFragment.startActivity(intent);
        } else {
            mineFragment.startActivity(new Intent(mineFragment.hostActivity, LoginActivity.class));
        }
    }
}
