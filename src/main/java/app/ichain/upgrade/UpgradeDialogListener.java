/*
 * Upgrade listener that opens UpgradeActivity whenever onUpgrade receives a non-null UpgradeInfo;
 * a null info does nothing, and the other three arguments are ignored.
 */
package app.ichain.upgrade;

import android.content.Intent;

import com.bradedex.ichain.base.BaseApplication;
import com.bradedex.ichain.ui.UpgradeActivity;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

public class UpgradeDialogListener implements UpgradeListener {
    public final BaseApplication application;

    public UpgradeDialogListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onUpgrade(int i, UpgradeInfo upgradeInfo, boolean b, boolean b1) {
        if (upgradeInfo != null) {
            Intent intent = new Intent();
            intent.setClass(application.getApplicationContext(), UpgradeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
