/*
 * Launches MainActivity against TestServer and checks its first tab fragment, the home tab:
 * banners, the running flash sale, paged products, pull-to-refresh, restoring a saved login token
 * and the offline tips. Every test starts from a logged-out session. The checks read the
 * fragment's fields directly while Waits runs the main looper until the server's answers have been
 * applied. The refresh check pauses Choreographer frames so that it can break into a banner page
 * turn midway.
 */
package com.bradedex.ichain.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import org.robolectric.RuntimeEnvironment;

import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.adapter.SeckillAdapter;
import com.bradedex.ichain.ui.seckill.SeckillActivity;
import com.qiji.guanglian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

import app.session.UserSession;
import com.bradedex.ichain.ui.login.LoginTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        LoginTestSupport.logoutSession();
    }

    private HomeFragment launchHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call builds a fresh MainActivity and replaces the activity field; index 0 of
        // tabFragments is the home tab.
        return (HomeFragment) activity.tabFragments.get(0);
    }

    @Test
    public void homeShowsBannerFlashSaleAndPagedProducts() throws Exception {
        HomeFragment home = launchHome();
        // The first page from the server holds 2 banners and 4 products, and the flash-sale block
        // turns visible only once its data has arrived.
        Waits.until(() -> home.bannerList.size() == 2 && home.products.size() == 4
                && home.seckillContentLayout.getVisibility() == View.VISIBLE);
        assertEquals("秋季上新", home.bannerList.get(0).getAdvertName());
        // the running flash sale, only its first product
        assertEquals(1, home.seckillDetails.size());
        assertEquals("Moon Rabbit", home.seckillDetails.get(0).getSpuName());
        // SeckillAdapter.status is a static field, so it reflects whichever flash sale was bound
        // last.
        assertEquals("0", SeckillAdapter.status);
        assertEquals("Night Crane", home.products.get(0).getSpuName());

        // scrolling to the end asks for page 2; it is empty, so the end tips show under the list
        Waits.scrollToEnd(home.productList);
        // Loading page 2 moves page to 2, and isLoading must also clear before the list state is
        // checked.
        Waits.until(() -> home.page == 2 && !home.isLoading);
        assertEquals(4, home.products.size());
        // An empty page 2 adds nothing, leaving 4 products, and it switches off any further
        // loading.
        assertFalse(home.productList.canLoadMore());
        assertTrue(home.productAdapter.isFooterShown());

        // pulling down while the banner turns a page goes back to page 1: with the frames held,
        // the new banners land mid-turn and the turn stops
        ViewPager2 pages = (ViewPager2) home.bannerPager.getChildAt(0);
        // Paused frames keep the banner's fake drag from finishing on its own, so the refresh
        // arrives while a page turn is still under way.
        ShadowChoreographer.setPaused(true);
        Waits.until(pages::isFakeDragging);
        // The refresh listener is a private field of SwipeRefreshLayout; reading mListener by
        // reflection calls the fragment's handler without a drag gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(home.refreshLayout)).onRefresh();
        // Idles the main looper in 20 ms steps for up to 20 seconds until the fake drag ends.
        // Frames stay paused, so the stop is expected to come from the new banners landing.
        for (long end = System.currentTimeMillis() + 20_000; pages.isFakeDragging() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(pages.isFakeDragging());
        Waits.until(() -> home.products.size() == 4 && home.seckillDetails.size() == 1);
        // A refresh resets paging to page 1 and reloads the same 4 products and the single
        // flash-sale item.
        assertEquals(1, home.page);

        // "more" opens the flash-sale screen
        home.moreButton.performClick();
        // The flash-sale screen is started from MainActivity, so the intent sits in that
        // activity's shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeckillActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginIsRestoredAndAStaleOneDropped() {
        Context ctx = RuntimeEnvironment.getApplication();
        String token = TestServer.login("13800000001");
        // The token from a real server login is saved under "token" in the "UserCenterShare"
        // preferences, where the next launch finds it.
        ctx.getSharedPreferences("UserCenterShare", 0).edit().putString("token", token).commit();
        launchHome();
        // Launching home restores the session from the saved token, which marks it logged in and
        // fills userInfo from the server.
        Waits.until(() -> UserSession.loggedIn);
        assertEquals("13800000001", UserSession.SingletonHolder.instance.userInfo.getTel());

        // loggedIn is static and the new launch does not reset it, so it is cleared by hand before
        // the stale-token case.
        UserSession.loggedIn = false;
        ctx.getSharedPreferences("UserCenterShare", 0).edit().putString("token", "stale").commit();
        launchHome();
        // A token that the server rejects is emptied from the session instead of being kept.
        Waits.until(() -> UserSession.SingletonHolder.instance.getToken().isEmpty());
        assertFalse(UserSession.loggedIn);
        ctx.getSharedPreferences("UserCenterShare", 0).edit().clear().commit();
    }

    @Test
    public void offlineShowsRetryTips() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the app treats the device as offline at launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeFragment home = launchHome();
        assertEquals(View.VISIBLE, home.networkErrorTips.getVisibility());
        // When the app is offline at launch, the tips are shown in place of the refresh layout.
        assertEquals(View.GONE, home.refreshLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the saved network info put back, tapping the tips shows the list again and reloads
        // it, which the 2 banners arriving confirm.
        home.networkErrorTips.performClick();
        assertEquals(View.VISIBLE, home.refreshLayout.getVisibility());
        Waits.until(() -> home.bannerList.size() == 2);
    }
}
