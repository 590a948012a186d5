/*
 * Checks the presents screen from both sides of one gift. The giver gives one of sku 12 through
 * direct API calls (code, then give). The giver's screen shows nothing on its first tab and the
 * gift with the receiver's uid on the give tab. The receiver's screen shows the gift with the
 * giver's uid on its first tab.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.present.PresentActivity;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The presents list, received and given. */
@RunWith(RobolectricTestRunner.class)
public class PresentTest {

    @Test
    public void receivedAndGivenTabsListTheGift() {
        Collector giver = Collector.create(), receiver = Collector.create();
        giver.buy(1, 12, 1);
        int goodsId = giver.call("/v1/user-goods/detail", "{\"skuId\":12}").getAsJsonArray("result").get(0).getAsJsonObject().get("goodsId").getAsInt();
        // The last four phone digits, taken by substring(7) from the eleven-digit number, identify
        // the receiver along with the uid.
        String to = "\"toUid\":\"" + receiver.uid() + "\",\"toPhone\":\"" + receiver.phone.substring(7) + "\"";
        giver.call("/v1/regifted/phone-code", "{" + to + "}");
        giver.call("/v1/user-goods/give", "{" + to + ",\"goodsId\":" + goodsId + ",\"phoneCode\":\"" + TestServer.lastSmsCode(giver.phone) + "\"}");

        giver.signIn();
        PresentActivity a = Robolectric.buildActivity(PresentActivity.class).setup().get();
        // The first tab's load is cached under key 1, so its row count is only read after that
        // entry exists.
        Waits.until(() -> PresentActivity.presentCache.containsKey(1));
        assertEquals(0, a.presentAdapter.getDataCount());
        a.giveButton.performClick();
        Waits.until(() -> a.presentAdapter.getDataCount() == 1);
        TextView uid = Collector.row(a.presentList, 0).findViewById(R.id.jk_layout_present_list_item_uid);
        // The row text is the string resource formatted with the receiver's uid.
        assertEquals(a.getString(R.string.jk_present_given_id, receiver.uid()), uid.getText().toString());

        receiver.signIn();
        PresentActivity b = Robolectric.buildActivity(PresentActivity.class).setup().get();
        // On the receiver's screen the first tab lists the gift, so one row appears without a tab
        // change.
        Waits.until(() -> b.presentAdapter.getDataCount() == 1);
        uid = Collector.row(b.presentList, 0).findViewById(R.id.jk_layout_present_list_item_uid);
        assertEquals(b.getString(R.string.jk_present_receive_id, giver.uid()), uid.getText().toString());
    }
}
