/*
 * Checks that UpgradeDialogListener starts the upgrade screen only when an upgrade callback
 * carries info. A null UpgradeInfo starts nothing, while a non-null one starts UpgradeActivity
 * from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
 */
package app.ichain.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradedex.ichain.base.BaseApplication;
import com.bradedex.ichain.ui.UpgradeActivity;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {
    @Test
    public void anUpgradeFromBuglyOpensTheUpgradeScreen() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        UpgradeDialogListener listener = new UpgradeDialogListener(app);

        // With no UpgradeInfo the listener must not start anything, so the shadow's
        // started-activity queue stays empty.
        listener.onUpgrade(0, null, false, false);
        assertNull(shadowOf(app).getNextStartedActivity());

        listener.onUpgrade(0, new UpgradeInfo(null), false, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
        // Android requires the new-task flag when an activity is started from the application
        // rather than from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
