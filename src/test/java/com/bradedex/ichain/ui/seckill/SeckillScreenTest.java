/*
 * Opens the flash-sale screen through the home tab's more button and checks its time slots and
 * products. The selected slot and the sale state are read from static fields on the adapters,
 * selectedPosition and saleStatus; status "0" marks the running slot and "1" a slot not yet begun.
 * The running slot's product is then opened as a flash-sale item, and tapping the last slot
 * switches the list to its one upcoming product.
 */
package com.bradedex.ichain.ui.seckill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.bradedex.ichain.ui.seckill.adapter.SeckillItemAdapter;
import com.bradedex.ichain.ui.seckill.adapter.SeckillTimeAdapter;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeckillScreenTest {

    @Test
    public void showsTimeSlotsPreselectsTheRunningOneAndSwitchesSlots() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((HomeFragment) main.tabFragments.get(0)).moreButton.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        SeckillActivity screen = Robolectric.buildActivity(SeckillActivity.class, more).setup().get();
        Waits.until(() -> !screen.spuDetails.isEmpty());
        // selectedPosition indexes seckills, so it yields the slot the screen preselected.
        Seckill running = screen.seckills.get(SeckillTimeAdapter.selectedPosition);
        assertEquals("0", running.getStatus());
        assertEquals("秒杀中", running.getDateRemark());
        // saleStatus follows the selected slot's status, "0" here as for the running slot.
        assertEquals("0", SeckillItemAdapter.saleStatus);
        assertEquals("Moon Rabbit", screen.spuDetails.get(0).getSpuName());
        assertEquals(2, screen.spuDetails.size());
        // its product opens as a flash-sale item, as from Home's flash row
        Waits.tapRow(screen.seckillList.recyclerView, 0);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Waits.until(() -> detail.spuDetail != null);
        assertEquals("立即秒杀", detail.mPurchase.getText().toString());

        // the evening sale has not begun: tapping its slot shows its product as upcoming
        int last = screen.seckills.size() - 1;
        assertEquals("1", screen.seckills.get(last).getStatus());
        Waits.tapRow(screen.timeList.recyclerView, last);
        // No wait follows the tap, so the slot's status and products must be in place once tapRow
        // returns.
        assertEquals("1", SeckillItemAdapter.saleStatus);
        assertEquals(1, screen.spuDetails.size());
        assertEquals("Night Crane", screen.spuDetails.get(0).getSpuName());
    }
}
