/*
 * Hosts MineFragment in a bare AppCompatActivity against TestServer. The first test logs a user in
 * and verifies the real name on the server. It then checks the fragment's name, counts and
 * shortened chain address against the server's own user detail. The detail entry must open
 * ProfileActivity while logged in and LoginActivity after logout. The second test checks that
 * clearing the cache deletes the image cache folder and then shows a success toast.
 */
package com.bradedex.ichain.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.google.gson.Gson;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.common.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class MineShowsUserTest {
    @Test
    public void mineShowsTheServedUserAndSendsLoggedOutUsersToLogin() {
        TestServer.start();
        String token = LoginTestSupport.loginSession("13900000301").getToken();
        // Verifies the real name on the server before the fragment loads, so the detail it shows
        // belongs to a verified user.
        LoginTestSupport.post("/v1/user/real-name", "{\"realName\":\"王五\",\"userIdentity\":\"110101198805050011\"}", token);
        // The expected values are taken from the server's reply, not from constants.
        UserInfo served = new Gson().fromJson(LoginTestSupport.detail(token).get("result"), UserInfo.class);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        ActivityHolder.SingletonHolder.instance.setActivity(host);
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        // The name appears once the fragment's user request has been answered and applied.
        Waits.until(() -> served.getNickName().equals(mine.nameText.getText().toString()));
        assertEquals(String.valueOf(served.getUserGoodsNum()), mine.productNumText.getText().toString());
        assertEquals(String.valueOf(served.getCollectNum()), mine.wishNumText.getText().toString());
        String address = served.getHxAddress();
        // The address is shortened to its first 5 and last 5 characters around "..."; a
        // 20-character address keeps characters 0–4 and 15–19.
        assertEquals(host.getString(R.string.jk_profile_chain, address.substring(0, 5) + "..." + address.substring(address.length() - 5)),
                mine.chainText.getText().toString());
        mine.detailText.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Logging out changes only the session, and the same tap now leads to login instead of the
        // profile.
        LoginTestSupport.logoutSession();
        mine.detailText.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheCacheDir() throws Exception {
        TestServer.start();
        LoginTestSupport.logoutSession();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(host);
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The file sits in a subfolder of the cache dir, so clearing has to remove folders as well
        // as files.
        File cached = new File(host.getCacheDir(), "image_manager_disk_cache/poster.jpg");
        // Both creations must succeed, or the deletion check below would prove nothing.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());

        mine.clearLayout.performClick();
        // The folder is already gone when the click returns, so the deletion runs synchronously.
        assertFalse(cached.getParentFile().exists());
        // The success toast comes later, so the main looper is idled for 500 ms to let it post.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(host.getString(R.string.jk_mine_clear_success), ShadowToast.getTextOfLatestToast());
    }
}
