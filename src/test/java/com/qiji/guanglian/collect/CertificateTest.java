package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bradedex.ichain.ui.certificate.CertificateActivity;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.google.gson.JsonObject;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 11, J4: the detail row's certificate button opens the certificate with its QR code and trade record. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    @Test
    public void certificateShowsTheChainDataQrCodeAndTradeRecord() {
        Collector c = Collector.create();
        c.buy(1, 11, 1);
        JsonObject owned = c.call("/v1/user-goods/detail", "{\"skuId\":11}").getAsJsonArray("result").get(0).getAsJsonObject();
        c.signIn();
        CollectDetailActivity detail = CollectDetailTest.open(11);
        Collector.row(detail.detailList, 0).findViewById(R.id.jk_activity_collect_detail_certificate_btn).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(CertificateActivity.class.getName(), started.getComponent().getClassName());

        CertificateActivity a = Robolectric.buildActivity(CertificateActivity.class, started).setup().get();
        Collector.waitFor(() -> a.records.size() > 0);
        assertEquals(owned.get("chainNo").getAsString(), a.chainNumText.getText().toString());
        assertEquals(View.VISIBLE, a.chainUrlImage.getVisibility());
        assertEquals(800, ((BitmapDrawable) a.chainUrlImage.getDrawable()).getBitmap().getWidth());
        assertEquals(1, a.records.size());
        a.recordContent.performClick();
        assertEquals(View.VISIBLE, a.recordList.getVisibility());
    }
}
