/*
 * Checks what ProductDetailActivity shows for a normal product and for a flash-sale product opened
 * from the home tab, on a 360x640dp xhdpi screen so the on-screen checks have a fixed window.
 * openHome starts the backend, ends any session, builds the main activity and waits until the home
 * tab holds 4 products and some flash-sale details, so the rows the tests tap exist. Each test
 * taps a home row, takes the intent the main activity started and builds the detail screen from it
 * through open, which polls until spuDetail has loaded.
 */
package com.bradedex.ichain.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.home.Waits;
import com.qiji.guanglian.TestServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.bradedex.ichain.ui.login.LoginTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() {
        TestServer.start();
        LoginTestSupport.logoutSession();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.tabFragments.get(0);
        Waits.until(() -> home.products.size() == 4 && !home.seckillDetails.isEmpty());
    }

    private ProductDetailActivity open(Intent intent) {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        Waits.until(() -> detail.spuDetail != null);
        return detail;
    }

    /** The view is laid out with some of it inside the window. */
    private static void assertOnScreen(View view) {
        Rect r = new Rect();
        // getGlobalVisibleRect is false when no part is visible, and the bottom check rejects a
        // view that reaches past the root view's height.
        assertTrue(view.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= view.getRootView().getHeight());
    }

    @Test
    public void productFromHomeShowsServedDetail() {
        // Row 2 is the third product row, which the assertions below expect to be "Moon Rabbit"
        // with two SKUs.
        Waits.tapRow(home.productList, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity detail = open(intent);
        assertEquals("Moon Rabbit", detail.mSpuName.getText().toString());
        assertEquals("Studio Lumen", detail.mAuthor.getText().toString());
        assertEquals(2, detail.mLabelsView.getChildCount());
        assertEquals(2, detail.mSkuItemAdapter.getDataCount());
        assertEquals("共 2 款", detail.mSkuNum.getText().toString());
        assertEquals("39.00", detail.mSpuPrice.getText().toString());
        // Only the form of the stock count is checked, one or more digits, not its value.
        assertTrue(detail.mStorageNum.getText().toString().matches("\\d+"));
        assertTrue(detail.mPurchase.isEnabled());
        assertEquals(View.GONE, detail.mTimeLayout.getVisibility());
        // Each of these four must be at least partly inside the configured 360x640dp window.
        for (View v : new View[]{detail.mSpuName, detail.mBanner, detail.mSpuLikeImg, detail.mShare}) assertOnScreen(v);

        // its 3D model goes to the Unity player; Unity answers with startUnity3dPlay
        String[] sent = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("JKSdk", sent[0]);
        assertEquals("ichanProductMsg", sent[1]);
        assertTrue(sent[2], sent[2].contains("rabbit.assetbundle") && sent[2].contains("\"file_speed\":\"10\""));
        assertEquals(View.INVISIBLE, detail.mUnityLayout.getVisibility());
        // Calling startUnity3dPlay directly acts as the player's answer: the model layout turns
        // visible and the banner is hidden.
        detail.startUnity3dPlay();
        assertEquals(View.VISIBLE, detail.mUnityLayout.getVisibility());
        assertEquals(View.GONE, detail.mBanner.getVisibility());
    }

    @Test
    public void flashSaleProductShowsItsCountdown() {
        // Row 0 of the flash-sale list opens its product with the sale data, which turns on the
        // countdown and the flash-sale texts.
        Waits.tapRow(home.seckillList, 0);
        ProductDetailActivity detail = open(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, detail.mTimeLayout.getVisibility());
        // Each part of the countdown must be exactly two digits, whatever time is left.
        assertTrue(detail.mCountDownTimText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("立即秒杀", detail.mPurchase.getText().toString());
        assertEquals("秒杀须知", detail.mSpuDetailTitle.getText().toString());
    }
}
