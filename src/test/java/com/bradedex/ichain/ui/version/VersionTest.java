/*
 * Checks that VersionActivity shows the version from DeviceInfoStore formatted into app_version,
 * and that the contact button swaps the content layout for the contact layout and retitles the
 * screen.
 */
package com.bradedex.ichain.ui.version;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.ActivityHolder;
import app.ichain.config.DeviceInfoStore;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    @Test
    public void versionScreenShowsTheAppVersionAndSwitchesToContact() {
        // The version is read through the current activity, which the main screen registers.
        ActivityHolder.SingletonHolder.instance.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        String version = DeviceInfoStore.DeviceInfoStoreHolder.instance.getAppVersion();
        // The version fills app_version's format argument, so the label must match that formatted
        // string exactly.
        assertEquals(activity.getString(R.string.app_version, version), activity.versionNameTv.getText().toString());

        activity.contactBtn.performClick();
        // After the tap the content is gone rather than invisible, so it takes no space beside the
        // contact layout.
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.contactLayout.getVisibility());
        assertEquals(activity.getString(R.string.app_contact_us), activity.titleTv.getText().toString());
    }
}
