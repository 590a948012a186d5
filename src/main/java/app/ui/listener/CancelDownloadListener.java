/*
 * On a click on the upgrade screen, tells Bugly's Beta module to cancel the running download and
 * then closes the UpgradeActivity.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.UpgradeActivity;
import com.tencent.bugly.beta.Beta;

public final class CancelDownloadListener implements View.OnClickListener {
    public final UpgradeActivity upgradeActivity;

    public CancelDownloadListener(UpgradeActivity activity) {
        this.upgradeActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeActivity activity = this.upgradeActivity;
        Beta.cancelDownload();
        activity.finish();
    }
}
