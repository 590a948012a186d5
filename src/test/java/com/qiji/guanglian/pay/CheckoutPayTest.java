/*
 * Runs the checkout screen under Robolectric against the test backend, using PayFlow to log in,
 * create orders and read them back. A PaySKUInfo is passed to PayActivity, a channel is picked and
 * purchase is tapped. For the alipay channel this leads to a WebViewActivity on the cashier URL.
 * On resume the checkout queries the order, and for an unpaid order it posts bus event 10 and
 * shows a failure toast. The second test covers the wx channel's prepay, which only sets
 * PayActivity.paying and records the payment type, and a refused channel.
 */
package com.qiji.guanglian.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.ui.WebViewActivity;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.eventbus.Subscribe;
import app.ui.listener.PayResultCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.bradedex.ichain.ui.home.Waits;
import app.notch.ClickThrottle;
import app.service.ServiceProxy;

/** Checkout: channel choice, prepay, pay page / WeChat request, and the order query after paying. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest {

    /**
     * Builds the item the checkout shows. The displayed price is the totalPrice string, and price
     * holds the same amount as an integer, 1990 for 19.90.
     */
    static PaySKUInfo skuInfo(String orderId) {
        PaySKUInfo info = new PaySKUInfo();
        info.setOrderId(orderId);
        info.setSpuType(2);
        info.setSpuId(2);
        info.setSpuName("Star Fox Box");
        info.setNum(1);
        info.setTotalPrice("19.90");
        info.setPrice(1990);
        return info;
    }

    /**
     * The item travels as the pay_sku_info extra, the same key the order list uses when it starts
     * the checkout.
     */
    static ActivityController<PayActivity> checkout(String orderId) {
        Intent intent = new Intent().putExtra("pay_sku_info", skuInfo(orderId));
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    /** Receives the bus event the order query posts when the order stayed unpaid. */
    static class NotPaid extends ServiceProxy {
        boolean seen;

        /**
         * Event 10 is the not-paid outcome of the order query. The test polls seen after resuming
         * the checkout.
         */
        @Subscribe(event = 10)
        public void payCancel() {
            seen = true;
        }
    }

    @Test
    public void alipayOpensThePayPageAndTheQueryFindsTheOrderUnpaid() {
        String token = PayFlow.login("13666000101");
        // A fresh order, still at status 1, which both the checkout and the later query refer to.
        String orderId = PayFlow.createOrder(token, 2, 0);
        ActivityController<PayActivity> controller = checkout(orderId);
        PayActivity pay = controller.get();
        assertEquals("Star Fox Box", pay.productName.getText().toString());
        assertEquals("19.90", pay.productPrice.getText().toString());

        pay.alipayLayout.performClick();
        assertTrue(pay.alipaySelect.isChecked());
        assertFalse(pay.wxSelect.isChecked());
        ClickThrottle.lastClickTime = 0;
        pay.purchaseButton.performClick();
        // Purchase first goes to the backend for prepay, so the test waits for the started
        // activity instead of reading it at once.
        Waits.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("webUrl");
        // For the alipay channel the answer is the test server's cashier URL carrying the order
        // id.
        assertEquals(TestServer.start() + "/pay/cashier?orderId=" + orderId, url);

        // the pay page loads the cashier with the order's referer; Alipay does not take it over
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        ShadowWebView webView = shadowOf(page.webView);
        assertEquals(url, webView.getLastLoadedUrl());
        // The load sends the server's base URL as its Referer header.
        assertEquals(TestServer.start(), webView.getLastAdditionalHttpHeaders().get("Referer"));
        WebViewClient client = webView.getWebViewClient();
        // Offering the cashier URL itself to shouldOverrideUrlLoading must not close the page.
        // Only the SDK result below does that.
        client.shouldOverrideUrlLoading(page.webView, url);
        assertFalse(page.isFinishing());

        // back on the checkout the order is queried: nothing paid it
        NotPaid notPaid = new NotPaid();
        // Pausing and resuming triggers the order query. NotPaid is built first so the event 10 it
        // posts is not missed.
        controller.pause().resume();
        Waits.until(() -> notPaid.seen);
        Waits.until(() -> !pay.payDialog.isShowing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The server still holds status 1 and no page was started, so the unpaid outcome changed
        // nothing.
        assertEquals(1, PayFlow.order(token, orderId).get("status").getAsInt());
        assertNull(shadowOf(pay).getNextStartedActivity());
        notPaid.detach();

        // the SDK's "user cancelled" answer closes the page and is shown on the checkout
        H5PayResultModel cancelled = new H5PayResultModel();
        cancelled.setResultCode("6001");
        // Result code 6001 is fed straight into PayResultCallback for the page. The page then
        // finishes, and the checkout shows 用户取消支付.
        new PayResultCallback(page).onPayResult(cancelled);
        Waits.until(page::isFinishing);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void wechatSendsThePrepayRequestAndYunpayIsRefused() {
        String token = PayFlow.login("13666000102");
        String orderId = PayFlow.createOrder(token, 2, 0);
        ActivityController<PayActivity> controller = checkout(orderId);
        PayActivity pay = controller.get();
        assertTrue(pay.wxSelect.isChecked());

        ClickThrottle.lastClickTime = 0;
        pay.purchaseButton.performClick();
        // paying is a static flag set when the prepay goes out. This channel starts no activity,
        // and the server records paymentType wechatpay-app with the order still at status 1.
        Waits.until(() -> PayActivity.paying);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("wechatpay-app", PayFlow.order(token, orderId).get("paymentType").getAsString());
        assertEquals(1, PayFlow.order(token, orderId).get("status").getAsInt());

        // The flag is static and stays true, so it is cleared by hand before the next channel is
        // tried. The refused channel must leave it false.
        PayActivity.paying = false;
        pay.yunPayLayout.performClick();
        assertTrue(pay.yunSelect.isChecked());
        ClickThrottle.lastClickTime = 0;
        pay.purchaseButton.performClick();
        // Waits for any toast, then checks that it is the unsupported-channel message.
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(PayActivity.paying);
        controller.destroy();
    }
}
