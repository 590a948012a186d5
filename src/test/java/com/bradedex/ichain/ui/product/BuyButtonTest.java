/*
 * Follows the buy button from the home list into ProductDetailActivity for a user who has not
 * verified a real name. The first press must start LoginActivity on the real-name page without any
 * popup. After that page submits and ends with RESULT_OK, its result is delivered back to the
 * detail activity, and the second press opens a visible SkuSpecsPopup. ClickThrottle.lastClickTime
 * is zeroed before each button press so the throttle does not swallow any of them.
 */
package com.bradedex.ichain.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.bradedex.ichain.ui.login.RealNameFragment;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notch.ClickThrottle;
import app.popup.SkuSpecsPopup;

@RunWith(RobolectricTestRunner.class)
public class BuyButtonTest {

    @Test
    public void buyAsksForRealNameThenOpensTheSkuPopup() {
        TestServer.start();
        LoginTestSupport.loginSession("13900000099");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.tabFragments.get(0);
        Waits.until(() -> home.products.size() == 4);
        // Tapping the third product row starts the detail screen from MainActivity; that intent is
        // captured and used to build the detail activity.
        Waits.tapRow(home.productList, 2);
        Intent product = shadowOf(main).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
        // spuDetail is set once the product-detail reply has been applied.
        Waits.until(() -> detail.spuDetail != null);

        ClickThrottle.lastClickTime = 0;
        detail.mPurchase.performClick();
        Intent realName = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), realName.getComponent().getClassName());
        // fragment_id 2 selects the real-name page in LoginActivity.
        assertEquals(2, realName.getIntExtra("fragment_id", 0));
        // No popup appears before verification, because choosing a SKU has to wait for the real
        // name.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, realName).setup().get();
        Waits.until(() -> login.getSupportFragmentManager().findFragmentById(R.id.login_container) != null);
        RealNameFragment page = (RealNameFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_container);
        page.nameEdit.setText("赵六");
        page.idEdit.setText("110101198807150021");
        page.protocolView.checkBox.setChecked(true);
        ClickThrottle.lastClickTime = 0;
        page.submitBtn.performClick();
        // Both must hold: the activity is finishing, and its result is RESULT_OK.
        Waits.until(() -> login.isFinishing() && shadowOf(login).getResultCode() == Activity.RESULT_OK);
        // The two activities were built separately, so the login result is passed to the detail
        // activity through its shadow, as onActivityResult would receive it.
        shadowOf(detail).receiveResult(realName, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        ClickThrottle.lastClickTime = 0;
        detail.mPurchase.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SkuSpecsPopup);
        assertTrue(popup.isShowing());
    }
}
