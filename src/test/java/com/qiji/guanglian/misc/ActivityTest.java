/*
 * Checks the activity list and one activity's prize. A seeded user's list is read tab by tab as
 * names joined with ';'. The first ongoing activity is then opened from its row, and its prize is
 * claimed twice. After the screen is paused and resumed, the "mine" tab lists the claimed activity
 * with a fresh creation time.
 */
package com.qiji.guanglian.misc;

import static com.qiji.guanglian.misc.MiscSupport.list;
import static com.qiji.guanglian.misc.MiscSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradedex.ichain.network.bean.ActivityListInfo;
import com.bradedex.ichain.ui.activityDetail.ActivityDetail;
import com.bradedex.ichain.ui.activityList.ActivityListActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.notch.ClickThrottle;

/** Activities: status tabs, a doing activity's detail, its prize received once. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @SuppressWarnings("unchecked")
    private static List<ActivityListInfo> rows(ActivityListActivity activity) {
        // The adapter's list is untyped, so it is cast to the row type here.
        return (List<ActivityListInfo>) activity.adapter.dataList;
    }

    private static String names(ActivityListActivity activity) {
        StringBuilder names = new StringBuilder();
        for (ActivityListInfo info : rows(activity)) {
            // Each name is followed by ';', so no rows give "" and one row gives "name;".
            names.append(info.getActiveName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void tabsListByStatusAndPrizeIsReceivedOnce() {
        MiscSupport.login("13900000301");
        ActivityController<ActivityListActivity> controller = Robolectric.buildActivity(ActivityListActivity.class).setup();
        ActivityListActivity activity = controller.get();
        Waits.until(() -> !rows(activity).isEmpty());
        // The default tab is the ongoing one and holds two seeded activities.
        assertEquals("新人礼;Phoenix合成;", names(activity));
        activity.unBeginBtn.performClick();
        assertEquals("春日礼;", names(activity));
        activity.finishBtn.performClick();
        assertEquals("冬日礼;", names(activity));
        activity.mineBtn.performClick();
        assertEquals("", names(activity));

        activity.beingBtn.performClick();
        row(list(activity.recyclerView), 0, R.id.jk_layout_activity_list).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The ongoing activity is opened with status 1.
        assertEquals(1, open.getIntExtra("status", -1));
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, open).setup().get();
        Waits.until(() -> "新人礼".contentEquals(detail.activeNameText.getText()));
        assertTrue(detail.purchaseButton.isEnabled());

        // The shared click time is reset before each click, so two clicks in quick succession are
        // not compared against each other.
        ClickThrottle.lastClickTime = 0;
        detail.purchaseButton.performClick();
        Waits.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        ClickThrottle.lastClickTime = 0;
        // The second claim is answered by the server with an "already received" toast.
        detail.purchaseButton.performClick();
        Waits.until(() -> "已领取".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming reloads the lists; cache entry 4 is the one the "mine" tab then
        // shows.
        controller.pause().resume();
        Waits.until(() -> !activity.activityListCache.get(4).isEmpty());
        activity.mineBtn.performClick();
        assertEquals("新人礼;", names(activity));
        // 60,000 ms is one minute, so the claim's creation time must be from this run.
        assertTrue("received just now", System.currentTimeMillis() - rows(activity).get(0).getCreateDatetime() < 60_000);
    }
}
