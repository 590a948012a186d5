/*
 * Pays an order through the test-only notice, then reopens the checkout and expects it to start
 * PayResultActivity with fragment_type 1. The started intent is reused to build that screen. The
 * test then walks its fragment 1 through opening the box, checks the drawn item against the user's
 * box list on the server, and tries the two buttons afterwards.
 */
package com.qiji.guanglian.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.pay.PayResultActivity;
import com.bradedex.ichain.ui.pay.PayResultFragment;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;
import com.google.gson.JsonElement;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.ActivityHolder;
import app.notch.ClickThrottle;

/** After an order is marked paid (test code only): the result page shows the box, opening it fills the collection. */
@RunWith(RobolectricTestRunner.class)
public class PayResultBoxTest {

    @Test
    public void paidBoxShowsOnTheResultPageAndOpensIntoTheCollection() {
        String token = PayFlow.login("13666000104");
        String orderId = PayFlow.createOrder(token, 2, 0);
        PayFlow.markPaid(token, orderId);

        // back on the checkout after paying: the query finds the order paid and opens the result page
        PayActivity.paying = true;
        ActivityController<PayActivity> checkout = CheckoutPayTest.checkout(orderId);
        // peek waits without taking the intent; getNextStartedActivity below takes it.
        Waits.until(() -> shadowOf(checkout.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(checkout.get()).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fragment_type", 0));
        checkout.destroy();

        ActivityController<PayResultActivity> controller = Robolectric.buildActivity(PayResultActivity.class, next).setup();
        PayResultFragment result = (PayResultFragment) controller.get().fragments.get(1);
        // Item texts end in the quantity suffix x1, the same suffix the loop below appends.
        assertEquals("Star Fox Boxx1", result.skuNameText.getText().toString());
        assertEquals(controller.get().getString(R.string.jk_pay_result_btn_open_box), result.rightButton.getText().toString());

        ClickThrottle.lastClickTime = 0;
        result.rightButton.performClick();
        Waits.until(() -> result.boxCollected);
        String drawn = result.skuNameText.getText().toString();
        // The draw is random among the three names; the drawn text serves as the failure message.
        assertTrue(drawn, drawn.matches("(Red|Blue|Star) Foxx1"));
        assertEquals(controller.get().getString(R.string.jk_pay_result_btn_ralroVan), result.rightButton.getText().toString());
        int owned = 0;
        // Matches the drawn text by appending x1 to each server skuName. owned stays 0 when
        // nothing matches, so the assert needs the drawn item present with quantity 1.
        for (JsonElement sku : PayFlow.call("/v1/user-goods/list-box", "{\"spuId\":2}", token).getAsJsonObject("result").getAsJsonArray("skus")) {
            if (drawn.equals(sku.getAsJsonObject().get("skuName").getAsString() + "x1")) owned = sku.getAsJsonObject().get("quantity").getAsInt();
        }
        assertEquals(1, owned);

        // 继续购买 closes the result page, not the screen beneath; 我的藏品 opens the library from it
        ClickThrottle.lastClickTime = 0;
        result.leftButton.performClick();
        // The screen beneath is the plain Activity that PayFlow.login put in ActivityHolder.
        assertTrue(controller.get().isFinishing());
        assertFalse(ActivityHolder.SingletonHolder.instance.getActivity().isFinishing());
        ClickThrottle.lastClickTime = 0;
        // After the box is opened, the right button leads to the collection; its start is recorded
        // even though the page is already finishing.
        result.rightButton.performClick();
        assertEquals(RalroVanActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
