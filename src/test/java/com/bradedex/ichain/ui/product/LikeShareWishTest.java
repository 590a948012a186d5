/*
 * Checks the product detail screen's like and share actions against the local backend that
 * TestServer runs. setUp ends any app session, builds the main activity and logs a phone in
 * straight through TestServer, keeping only the token in a UserInfo. That UserInfo reaches a
 * detail screen only as its "user_info" extra. The open helpers build ProductDetailActivity from
 * an intent and poll until spuDetail has loaded, so assertions read served data; openWishList
 * polls until the total count label is filled. The like test runs guest, like, wish list and
 * unlike in that order, each step relying on what the one before left on the server.
 */
package com.bradedex.ichain.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.wish.WishActivity;
import com.qiji.guanglian.TestServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.common.WeChatShare;
import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import com.bradedex.ichain.ui.login.LoginTestSupport;

@RunWith(RobolectricTestRunner.class)
public class LikeShareWishTest {
    private UserInfo user;
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.start();
        LoginTestSupport.logoutSession();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        user = new UserInfo();
        // TestServer.login asks the backend for a phone code and logs in over HttpURLConnection,
        // so the app's own session stays logged out and only screens given this UserInfo act as
        // that user.
        user.setToken(TestServer.login("13900000088"));
        user.setInviteCode("INV88");
    }

    private ProductDetailActivity open(int spuId, UserInfo userInfo) {
        return open(spuId, userInfo, null);
    }

    private ProductDetailActivity open(int spuId, UserInfo userInfo, Seckill seckill) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("spu_id", spuId);
        // A null seckill still puts the key, holding null, so the two-argument open gives a plain
        // product screen.
        intent.putExtra("seckill", seckill);
        // Without user_info the screen acts as a guest, which the like test uses to reach the
        // login screen.
        if (userInfo != null) intent.putExtra("user_info", userInfo);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        Waits.until(() -> detail.spuDetail != null);
        return detail;
    }

    private WishActivity openWishList() {
        WishActivity wish = Robolectric.buildActivity(WishActivity.class).setup().get();
        Waits.until(() -> wish.totalNumTv.getText().length() > 0);
        return wish;
    }

    @Test
    public void likeNeedsLoginThenAddsToTheWishListAndUnlikeRemoves() {
        ProductDetailActivity guest = open(4, null);
        guest.mSpuLikeImg.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // the login's success (event 4) reloads the detail: each picture once
        guest.spuDetail = null;
        EventBus.visit(NoOpTarget.INSTANCE, 4, new Object[0]);
        Waits.until(() -> guest.spuDetail != null);
        assertEquals(guest.spuDetail.getMainImage().size(), guest.imageList.size());

        ProductDetailActivity detail = open(4, user);
        // The count is read before the tap, so with 7 likes the label must then read "8" and a
        // fresh screen must serve 8.
        int likes = detail.spuDetail.getCollectNum();
        detail.mSpuLikeImg.performClick();
        // getIsCollect becomes 2 once the like is stored and 1 again after the unlike further
        // down; the waits key on those values.
        Waits.until(() -> detail.spuDetail.getIsCollect() == 2);
        assertEquals(String.valueOf(likes + 1), detail.mLikeNum.getText().toString());
        // A second screen fetched fresh shows the count changed on the server and not only in the
        // label.
        assertEquals(likes + 1, open(4, user).spuDetail.getCollectNum());

        WishActivity wish = openWishList();
        // A total of 1 assumes this user has no other liked product on the backend.
        assertEquals("1", wish.totalNumTv.getText().toString());
        assertEquals("Dragon Seal", wish.wishList.get(0).getSpuName());

        // Tapping the same icon again unlikes, after which a freshly opened wish list counts 0.
        detail.mSpuLikeImg.performClick();
        Waits.until(() -> detail.spuDetail.getIsCollect() == 1);
        assertEquals("0", openWishList().totalNumTv.getText().toString());
    }

    @Test
    public void shareSendsTheFlashSaleLinkToWeChat() {
        // The flash-sale item comes from the home tab's loaded seckill, so the share can carry its
        // seckill id.
        HomeFragment home = (HomeFragment) main.tabFragments.get(0);
        Waits.until(() -> home.seckill != null);
        ProductDetailActivity detail = open(1, user, home.seckill);
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI real = WeChatShare.getInstance().api;
        // The proxy records each sendReq request and answers true without sending; every other
        // method is passed on to the real api kept above.
        WeChatShare.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.invoke(real, args);
                });
        detail.mShare.performClick();
        Waits.until(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("Moon Rabbit", req.message.title);
        assertNotNull(req.message.thumbData);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The "&" on both sides of each parameter keeps a longer value from matching, and the link
        // must end with the invite code set in setUp.
        assertTrue(url, url.contains("spuId=1&serverDatetime=" + detail.spuDetail.getServerDatetime() + "&"));
        assertTrue(url, url.contains("&seckillId=" + home.seckill.getSeckillId() + "&") && url.endsWith("inviteUserId=INV88"));
    }
}
