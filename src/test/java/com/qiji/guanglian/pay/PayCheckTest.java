/*
 * Drives the pay-check screen of PayResultActivity (fragment_type 0, fragment 0) against the
 * in-memory test server through PayFlow. The first test queries an unpaid order, cancels it
 * through the confirm dialog, and checks the status, the closed screen and the stock. The second
 * marks the order paid first and expects the query to show fragment 1 in place of the check
 * fragment.
 */
package com.qiji.guanglian.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.pay.PayCheckFragment;
import com.bradedex.ichain.ui.pay.PayResultActivity;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.notch.ClickThrottle;

/** Pay-check page: the query finds the order unpaid; cancelling frees the stock. */
@RunWith(RobolectricTestRunner.class)
public class PayCheckTest {

    @Test
    public void queryReportsUnpaidAndCancelFreesTheStock() {
        // Each test logs in with its own phone number, so its orders belong to a user that no
        // other test touches.
        String token = PayFlow.login("13666000103");
        String orderId = PayFlow.createOrder(token, 2, 0);
        // This is read after the order is created, so it already counts the one item taken; the
        // final assert expects storage + 1, for example 7 here and 8 after the cancel.
        int stock = PayFlow.storage(2);
        Intent intent = new Intent().putExtra("fragment_type", 0).putExtra("pay_sku_info", CheckoutPayTest.skuInfo(orderId));
        ActivityController<PayResultActivity> controller = Robolectric.buildActivity(PayResultActivity.class, intent).setup();
        PayCheckFragment check = (PayCheckFragment) controller.get().fragments.get(0);
        // The fragment's static orderId equals the id passed in pay_sku_info.
        assertEquals(orderId, PayCheckFragment.orderId);

        System.gc(); // the bus holds its receivers weakly: the screen must keep its own
        // lastClickTime is static and shared by every screen, so each click in these tests is
        // preceded by clearing it.
        ClickThrottle.lastClickTime = 0;
        check.submitButton.performClick();
        Waits.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Status 1 is the unpaid order that the failure toast reports.
        assertEquals(1, PayFlow.order(token, orderId).get("status").getAsInt());

        ClickThrottle.lastClickTime = 0;
        check.cancelButton.performClick();
        // Confirms in the latest dialog; the waits below poll the server until the status reaches
        // 9, and then wait until the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_cancel_btn).performClick();
        Waits.until(() -> PayFlow.order(token, orderId).get("status").getAsInt() == 9);
        Waits.until(() -> controller.get().isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(stock + 1, PayFlow.storage(2));
        controller.destroy();
    }

    @Test
    public void paidOrderLeavesTheResultPageAloneOnScreen() {
        String token = PayFlow.login("13666000105");
        String orderId = PayFlow.createOrder(token, 2, 0);
        PayFlow.markPaid(token, orderId);
        Intent intent = new Intent().putExtra("fragment_type", 0).putExtra("pay_sku_info", CheckoutPayTest.skuInfo(orderId));
        ActivityController<PayResultActivity> controller = Robolectric.buildActivity(PayResultActivity.class, intent).setup();
        PayCheckFragment check = (PayCheckFragment) controller.get().fragments.get(0);

        System.gc();
        ClickThrottle.lastClickTime = 0;
        check.submitButton.performClick();
        Waits.until(() -> controller.get().fragments.get(1).isAdded());
        // This runs the fragment transaction still queued on the main looper, so visibility is
        // read after it has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().fragments.get(1).isVisible());
        assertFalse(check.isVisible());
        controller.destroy();
    }
}
