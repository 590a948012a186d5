/*
 * Checks an owned item's detail screen. open(skuId) is shared with the certificate and give tests:
 * it starts the detail activity for one sku and returns only after the adapter holds data, so
 * callers can look up rows at once. One test opens a bought blind box through the API and checks
 * the drawn item's texts and video. The other buys sku 11 and reads the last message handed to the
 * Unity player.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;
import com.qiji.guanglian.R;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An owned item's detail, its data, its video or its 3D model (sent to Unity). */
@RunWith(RobolectricTestRunner.class)
public class CollectDetailTest {

    static CollectDetailActivity open(int skuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectDetailActivity.class).putExtra("sku_id", skuId);
        CollectDetailActivity a = Robolectric.buildActivity(CollectDetailActivity.class, intent).setup().get();
        // Without this wait, rows read right after setup would not exist yet.
        Waits.until(() -> a.adapter.getDataCount() > 0);
        return a;
    }

    @Test
    public void detailShowsTheItemAndPlaysItsVideo() {
        Collector c = Collector.create();
        String orderId = c.buy(2, 0, 1);
        // Opening the box through the API picks the drawn item; its first title's skuId is the
        // detail that gets opened.
        JsonObject drawn = c.call("/v1/user-goods/open-box", "{\"orderId\":\"" + orderId + "\"}")
                .getAsJsonObject("result").getAsJsonArray("titles").get(0).getAsJsonObject();
        c.signIn();
        CollectDetailActivity a = open(drawn.get("skuId").getAsInt());

        View row = Collector.row(a.detailList, 0);
        assertEquals("Studio Lumen", ((TextView) row.findViewById(R.id.jk_activity_collect_detail_author_name_tv)).getText().toString());
        assertEquals("Star Fox Box", ((TextView) row.findViewById(R.id.jk_activity_collect_detail_spu_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, a.videoView.getVisibility());
        // The shadow records the path set on the VideoView, so only its file name is compared.
        assertTrue(shadowOf(a.videoView).getVideoPath().endsWith("fox.mp4"));
    }

    @Test
    public void detailSendsTheModelToUnity() {
        Collector c = Collector.create();
        c.buy(1, 11, 1);
        c.signIn();
        open(11);
        List<String[]> sent = UnityPlayer.getSentMessages();
        // Each sent message is an array of object name, method name and JSON payload, joined below
        // as "object/method".
        String[] last = sent.get(sent.size() - 1);
        assertEquals("JKSdk/ichanProductMsg", last[0] + "/" + last[1]);
        JsonObject msg = JsonParser.parseString(last[2]).getAsJsonObject();
        assertTrue(msg.get("file_path").getAsString().endsWith("rabbit.assetbundle"));
        // An MD5 is 128 bits, written as 32 hex digits.
        assertEquals(32, msg.get("file_md5").getAsString().length());
    }
}
