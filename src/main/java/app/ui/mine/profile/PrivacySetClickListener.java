/*
 * Opens PricacySetActivity on every tap with no login check, starting it directly through the
 * fragment's hostActivity rather than through the fragment.
 */
package app.ui.mine.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.mine.MineFragment;
import com.bradedex.ichain.ui.privacy.PricacySetActivity;

public final class PrivacySetClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public PrivacySetClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {

        Activity activity = this.fragment.hostActivity;
        activity.startActivity(new Intent(activity, PricacySetActivity.class));
    }
}
