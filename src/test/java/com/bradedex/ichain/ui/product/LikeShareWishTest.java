package com.bradedex.ichain.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.wish.WishActivity;
import com.qiji.guanglian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LikeShareWishTest {
    private UserInfo user;

    @Before
    public void setUp() {
        TestServer.start();
        UserSession.loggedIn = false;
        UserSession.SingletonHolder.instance.putValue(1, "");
        UserSession.SingletonHolder.instance.userInfo = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        user = new UserInfo();
        user.setToken(TestServer.login("13900000088"));
        user.setInviteCode("INV88");
    }

    private ProductDetailActivity open(int spuId, UserInfo userInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("spu_id", spuId);
        if (userInfo != null) intent.putExtra("user_info", userInfo);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(Waits.until(() -> detail.spuDetail != null));
        return detail;
    }

    private WishActivity openWishList() {
        WishActivity wish = Robolectric.buildActivity(WishActivity.class).setup().get();
        assertTrue(Waits.until(() -> wish.totalNumTv.getText().length() > 0));
        return wish;
    }

    @Test
    public void likeNeedsLoginThenAddsToTheWishListAndUnlikeRemoves() {
        ProductDetailActivity guest = open(4, null);
        guest.mSpuLikeImg.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        ProductDetailActivity detail = open(4, user);
        int likes = detail.spuDetail.getCollectNum();
        detail.mSpuLikeImg.performClick();
        assertTrue(Waits.until(() -> detail.spuDetail.getIsCollect() == 2));
        assertEquals(String.valueOf(likes + 1), detail.mLikeNum.getText().toString());
        assertEquals(likes + 1, open(4, user).spuDetail.getCollectNum());

        WishActivity wish = openWishList();
        assertEquals("1", wish.totalNumTv.getText().toString());
        assertEquals("Dragon Seal", wish.wishList.get(0).getSpuName());

        detail.mSpuLikeImg.performClick();
        assertTrue(Waits.until(() -> detail.spuDetail.getIsCollect() == 1));
        assertEquals("0", openWishList().totalNumTv.getText().toString());
    }
}
