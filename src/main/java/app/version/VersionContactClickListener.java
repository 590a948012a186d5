/*
 * Click handler that switches VersionActivity from its version panel to its contact panel.
 */
package app.version;

import android.view.View;

import com.bradedex.ichain.ui.version.VersionActivity;
import com.qiji.guanglian.R;

public final class VersionContactClickListener implements View.OnClickListener {
    public final VersionActivity activity;
    
    @Override
    public final void onClick(View v) {
        VersionActivity activity = this.activity;
        // This swaps the version panel for the contact panel and retitles the screen.
        activity.contentLayout.setVisibility(View.GONE);
        activity.contactLayout.setVisibility(View.VISIBLE);
        // The title comes from the app_contact_us string resource rather than a fixed string.
        activity.titleTv.setText(R.string.app_contact_us);
    }

    public VersionContactClickListener(VersionActivity activity) {
        this.activity = activity;
    }
}
