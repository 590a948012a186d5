/*
 * Checks the certificate reached from an owned item's detail row. A giver buys sku 11 and gives it
 * to a second user through direct backend calls, so the item reaches the receiver with a trade
 * history. The receiver's detail screen then starts CertificateActivity, and the test builds that
 * activity from the captured intent to check the chain number, QR image and records. The fixed
 * screen qualifier gives the layout real sizes, which the row-height and scroll checks depend on.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bradedex.ichain.ui.certificate.CertificateActivity;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.google.gson.JsonObject;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The detail row's certificate button opens the certificate with its QR code and trade records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CertificateTest {

    @Test
    public void certificateShowsTheChainDataQrCodeAndTradeRecord() {
        Collector giver = Collector.create(), c = Collector.create();
        giver.buy(1, 11, 1);
        // The giver's owned copy supplies both the goodsId to give and the chainNo the certificate
        // must show later.
        JsonObject owned = giver.call("/v1/user-goods/detail", "{\"skuId\":11}").getAsJsonArray("result").get(0).getAsJsonObject();
        // Phones are 11 digits ("1770" plus seven), so substring(7) keeps the last four, e.g.
        // "17701234567" gives "4567".
        String to = "\"toUid\":\"" + c.uid() + "\",\"toPhone\":\"" + c.phone.substring(7) + "\"";
        giver.call("/v1/regifted/phone-code", "{" + to + "}");
        // The code must be requested first: lastSmsCode reads the code the server sent for the
        // giver's phone in the previous call.
        giver.call("/v1/user-goods/give", "{" + to + ",\"goodsId\":" + owned.get("goodsId") + ",\"phoneCode\":\"" + TestServer.lastSmsCode(giver.phone) + "\"}");
        c.signIn();
        CollectDetailActivity detail = CollectDetailTest.open(11);
        Collector.row(detail.detailList, 0).findViewById(R.id.jk_activity_collect_detail_certificate_btn).performClick();
        // getNextStartedActivity takes the intent off the queue, so it is read once and reused for
        // both certificates below.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(CertificateActivity.class.getName(), started.getComponent().getClassName());

        CertificateActivity a = Robolectric.buildActivity(CertificateActivity.class, started).setup().get();
        Waits.until(() -> a.records.size() > 0);
        assertEquals(owned.get("chainNo").getAsString(), a.chainNumText.getText().toString());
        assertEquals(View.VISIBLE, a.chainUrlImage.getVisibility());
        // The QR bitmap is decoded at 800 pixels wide, independent of the screen density set
        // above.
        assertEquals(800, ((BitmapDrawable) a.chainUrlImage.getDrawable()).getBitmap().getWidth());
        assertEquals(2, a.records.size());
        // The record list stays hidden until its header is tapped.
        a.recordContent.performClick();
        assertEquals(View.VISIBLE, a.recordList.getVisibility());
        // both records are laid out, and the page scrolls to the second one
        View second = Collector.row(a.recordList, 1);
        assertTrue(Collector.row(a.recordList, 0).getHeight() > 0 && second.getHeight() > 0);
        // With immediate true, the parents scroll the whole second row into view at once rather
        // than animating.
        second.requestRectangleOnScreen(new Rect(0, 0, second.getWidth(), second.getHeight()), true);
        // getGlobalVisibleRect returns true once any part of the row lies on screen.
        Waits.until(() -> second.getGlobalVisibleRect(new Rect()));

        // the next certificate starts collapsed, and its first tap shows its records
        CertificateActivity next = Robolectric.buildActivity(CertificateActivity.class, started).setup().get();
        Waits.until(() -> next.records.size() > 0);
        next.recordContent.performClick();
        assertEquals(View.VISIBLE, next.recordList.getVisibility());
    }
}
