package com.bradedex.ichain.ui.mine;

import static com.bradedex.ichain.ui.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class MineShowsUserTest {
    @Test
    public void mineShowsTheServedUserAndSendsLoggedOutUsersToLogin() {
        TestServer.start();
        UserInfo served = LoginTestSupport.loginSession("13900000301");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        ActivityHolder.SingletonHolder.instance.setActivity(host);
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        waitFor(() -> served.getNickName().equals(mine.nameText.getText().toString()));
        assertEquals(String.valueOf(served.getUserGoodsNum()), mine.productNumText.getText().toString());
        assertEquals(String.valueOf(served.getCollectNum()), mine.wishNumText.getText().toString());
        mine.detailText.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        LoginTestSupport.logoutSession();
        mine.detailText.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
