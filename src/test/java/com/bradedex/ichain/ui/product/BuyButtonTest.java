package com.bradedex.ichain.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notch.ClickThrottle;
import app.popup.SkuSpecsPopup;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BuyButtonTest {

    private ProductDetailActivity open(UserInfo user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("spu_id", 1);
        intent.putExtra("user_info", user);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(Waits.until(() -> detail.spuDetail != null));
        return detail;
    }

    @Test
    public void buyAsksForRealNameFirstThenOpensTheSkuPopup() throws InterruptedException {
        TestServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        UserInfo user = new UserInfo();
        user.setToken(TestServer.login("13900000099"));

        ClickThrottle.lastClickTime = 0;
        ProductDetailActivity detail = open(user);
        detail.mPurchase.performClick();
        Intent realName = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals(2, realName.getIntExtra("fragment_id", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        user.setRealName(true);
        detail = open(user);
        Thread.sleep(600); // taps less than 500 ms apart count as one
        detail.mPurchase.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SkuSpecsPopup);
        assertTrue(popup.isShowing());
    }
}
