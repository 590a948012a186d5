/*
 * On click, starts the upgrade download through Bugly's Beta module. The UpgradeActivity closes
 * only when the returned task reports status 2; any other status leaves the screen open.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.UpgradeActivity;
import com.tencent.bugly.beta.Beta;

public final class DownloadClickListener implements View.OnClickListener {
    public final UpgradeActivity upgradeActivity;

    public DownloadClickListener(UpgradeActivity activity) {
        this.upgradeActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeActivity activity = this.upgradeActivity;
        if (Beta.startDownload().getStatus() == 2) {
            activity.finish();
        }
    }
}
