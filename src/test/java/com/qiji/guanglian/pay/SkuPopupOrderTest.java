/*
 * Opens a product screen, waits for its detail, taps purchase and works the SKU popup that
 * appears. The user has a real name set on the server, and the user's details are loaded into
 * UserSession. One test raises the quantity to 2 and follows the order into the checkout intent
 * and the server. The other picks the maximum and expects the per-order limit toast.
 */
package com.qiji.guanglian.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.google.gson.Gson;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.notch.ClickThrottle;
import app.popup.SkuSpecsPopup;
import app.session.UserSession;

/** SKU popup: a real-named user picks SKU and quantity, the order is created and checkout opens. */
@RunWith(RobolectricTestRunner.class)
public class SkuPopupOrderTest {

    static String realNamedUser(String phone) {
        String token = PayFlow.login(phone);
        // The identity number is a fixed prefix plus the phone from index 5: 13666000301 gives
        // 110101900000301, so each phone gets its own number.
        PayFlow.call("/v1/user/real-name", "{\"realName\":\"Test Buyer\",\"userIdentity\":\"110101900" + phone.substring(5) + "\"}", token);
        // The session gets the server's user detail, read after the real-name call.
        UserInfo info = new Gson().fromJson(PayFlow.call("/v1/user/detail", "{}", token).get("result"), UserInfo.class);
        UserSession.SingletonHolder.instance.setUserInfo(info);
        UserSession.SingletonHolder.instance.putValue(1, token);
        return token;
    }

    /** Product screen of a spu with its SKU popup open (buy button). */
    static ActivityController<ProductDetailActivity> popupOf(int spuId) {
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("spu_id", spuId)).setup();
        // The purchase click waits until the screen has loaded spuDetail.
        Waits.until(() -> controller.get().spuDetail != null);
        ClickThrottle.lastClickTime = 0;
        controller.get().findViewById(R.id.jk_ich_product_detail_purchase).performClick();
        return controller;
    }

    static SkuSpecsPopup popup() {
        // This is the latest popup of the whole application; the cast fails if another kind of
        // popup was opened after it.
        return (SkuSpecsPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pickedQuantityBecomesAnOrderAndOpensCheckout() {
        String token = realNamedUser("13666000301");
        ActivityController<ProductDetailActivity> controller = popupOf(1);
        SkuSpecsPopup popup = popup();
        // A single tap must show 2, and that 2 is then checked in the checkout's PaySKUInfo and in
        // the server's order quantity.
        popup.addButton.performClick();
        assertEquals("2", popup.numText.getText().toString());
        ClickThrottle.lastClickTime = 0;
        popup.purchaseButton.performClick();
        Waits.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), checkout.getComponent().getClassName());
        PaySKUInfo info = (PaySKUInfo) checkout.getSerializableExtra("pay_sku_info");
        assertEquals(2, info.getNum());
        assertEquals(2, PayFlow.order(token, info.getOrderId()).get("quantity").getAsInt());
        controller.destroy();
    }

    @Test
    public void overLimitAnswerIsShown() {
        realNamedUser("13666000302");
        ActivityController<ProductDetailActivity> controller = popupOf(1);
        // popup() is called again each time, so it reads the latest popup window.
        popup().addMaxButton.performClick();
        ClickThrottle.lastClickTime = 0;
        popup().purchaseButton.performClick();
        // Waits for any toast, then checks that it is the limit message for 1 to 2 items.
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("每单限购1-2件", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}
