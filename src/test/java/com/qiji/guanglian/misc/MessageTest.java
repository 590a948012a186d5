/*
 * Checks the message list under Robolectric against the test backend. It logs in an account with
 * two unread messages and opens each row's detail from the Intent that the row tap starts. It then
 * polls the server through MiscSupport.refreshUser until the session's unread flag clears. After a
 * pause and resume, the list is expected to show both rows read and the unread dot hidden.
 */
package com.qiji.guanglian.misc;

import static com.qiji.guanglian.misc.MiscSupport.list;
import static com.qiji.guanglian.misc.MiscSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.network.bean.MessageInfo;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.message.MessageActivity;
import com.bradedex.ichain.ui.message.MessageDetailActivity;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.session.UserSession;

/** Messages: the served list, a row opens the detail, which marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Unchecked cast: the adapter's dataList is read as the MessageInfo rows this screen holds.
     */
    @SuppressWarnings("unchecked")
    private static List<MessageInfo> rows(MessageActivity activity) {
        return (List<MessageInfo>) activity.adapter.dataList;
    }

    @Test
    public void listsMessagesAndReadingOneMarksItRead() {
        MiscSupport.login("13900000201");
        // The served account starts with unread messages, so the session flag is already set
        // before the screen opens.
        assertTrue(UserSession.SingletonHolder.instance.userInfo.isHaveMsg());
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();
        Waits.until(() -> rows(activity).size() == 2);
        assertEquals("今日秒杀", rows(activity).get(0).getTitle());
        // row lays the list out first, since findViewHolderForAdapterPosition returns null for a
        // RecyclerView that has not been laid out. The notify dot is visible while the message is
        // unread.
        assertEquals(View.VISIBLE, row(list(activity.recyclerView), 0, R.id.jk_layout_message_item_notify_img).getVisibility());

        for (int i = 0; i < 2; i++) {
            list(activity.recyclerView).findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each tap's Intent is replayed into a real MessageDetailActivity, whose title and
            // content must match the tapped row.
            Intent open = shadowOf(activity).getNextStartedActivity();
            MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
            assertEquals(rows(activity).get(i).getTitle(), detail.titleText.getText().toString());
            assertEquals(rows(activity).get(i).getContext(), detail.contentText.getText().toString());
        }
        // Mine's badge follows the server's read state.
        Waits.until(() -> {
            // The read state comes from the server, so each poll refetches the session user until
            // isHaveMsg turns false.
            MiscSupport.refreshUser();
            return !UserSession.SingletonHolder.instance.userInfo.isHaveMsg();
        });
        // Pausing and resuming makes the list reload. Both rows then carry msgState 2 and the dot
        // is gone.
        controller.pause().resume();
        Waits.until(() -> rows(activity).get(0).getMsgState() == 2 && rows(activity).get(1).getMsgState() == 2);
        assertEquals(View.GONE, row(list(activity.recyclerView), 0, R.id.jk_layout_message_item_notify_img).getVisibility());
    }
}
