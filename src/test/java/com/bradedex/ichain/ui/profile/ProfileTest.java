/*
 * Checks the profile screen's nickname edit and logout against the backend. open logs a phone in,
 * keeps its token, builds ProfileActivity and registers it in ActivityHolder; each test uses its
 * own phone so their server state stays apart. Both flows go through a ConfirmInputDialog taken as
 * the latest dialog, then poll the backend through LoginTestSupport.detail until the change has
 * landed.
 */
package com.bradedex.ichain.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.bradedex.ichain.ui.mine.MineFragment;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ActivityHolder;
import app.popup.ConfirmInputDialog;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ProfileActivity activity;
    private String token;

    @Before
    public void setUp() {
        TestServer.start();
    }

    private void open(String phone) {
        LoginTestSupport.loginSession(phone);
        token = UserSession.SingletonHolder.instance.getToken();
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(activity);
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() {
        open("13900000401");
        activity.nickNameEditButton.performClick();
        ConfirmInputDialog dialog = (ConfirmInputDialog) ShadowDialog.getLatestDialog();
        dialog.inputEdit.setText("Star");
        dialog.submitButton.performClick();

        // The save answers asynchronously, so both the server's nickName and the label are polled
        // rather than read once.
        Waits.until(() -> "Star".equals(LoginTestSupport.detail(token).getAsJsonObject("result").get("nickName").getAsString()));
        Waits.until(() -> "Star".equals(activity.nickNameText.getText().toString()));

        // an empty nickname is refused, and the old name stays on the server and on screen
        activity.nickNameEditButton.performClick();
        ConfirmInputDialog empty = (ConfirmInputDialog) ShadowDialog.getLatestDialog();
        empty.inputEdit.setText("");
        empty.submitButton.performClick();
        // The refusal shows only as a toast, and the wait matches its exact text.
        Waits.until(() -> "昵称长度为1-20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Star", activity.nickNameText.getText().toString());
        // The server still holding "Star" shows the empty name did not replace it there.
        assertEquals("Star", LoginTestSupport.detail(token).getAsJsonObject("result").get("nickName").getAsString());
    }

    @Test
    public void logoutEndsTheTokenAndClearsTheSession() {
        open("13900000402");
        // A bare AppCompatActivity hosts MineFragment alone, so its reaction to the logout is
        // checked without the main screen.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        String served = UserSession.SingletonHolder.instance.userInfo.getNickName();
        // Waiting for the session's nickname in nameText makes sure the fragment drew the
        // logged-in state before logging out.
        Waits.until(() -> served.equals(mine.nameText.getText().toString()));
        // The token is written to "UserCenterShare" so the assertion after logout can see it
        // removed.
        activity.getSharedPreferences("UserCenterShare", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        activity.logoutLayout.performClick();
        ((ConfirmInputDialog) ShadowDialog.getLatestDialog()).submitButton.performClick();

        Waits.until(activity::isFinishing);
        assertFalse(UserSession.loggedIn);
        assertNull(UserSession.SingletonHolder.instance.userInfo);
        assertFalse(activity.getSharedPreferences("UserCenterShare", Context.MODE_PRIVATE).contains("token"));
        // A 401 code for the old token shows the backend ended it, not only the app.
        assertEquals(401, LoginTestSupport.detail(token).get("code").getAsInt());
        // Mine hears the logout (event 13) and shows the logged-out state.
        assertEquals(main.getString(R.string.jk_profile_detail_login), mine.nameText.getText().toString());
    }
}
