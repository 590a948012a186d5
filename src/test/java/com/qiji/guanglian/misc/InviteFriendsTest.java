package com.qiji.guanglian.misc;

import static com.qiji.guanglian.misc.MiscSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bradedex.ichain.ui.invite.InviteFriendsActivity;
import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.notch.ClickThrottle;
import app.session.UserSession;

/** Invite friends page (issue 15, J1-J2). */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    private static String codeOf(String phone) {
        MiscSupport.login(phone);
        return UserSession.SingletonHolder.instance.userInfo.getInviteCode();
    }

    private static InviteCodeActivity bind(String code) {
        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        screen.inviteCodeEdit.setText(code);
        ClickThrottle.lastClickTime = 0;
        screen.submitButton.performClick();
        return screen;
    }

    /** J1 + J2: the page served for the user loads, and its gift button (the JS bridge) claims once. */
    @Test
    public void invitePageLoadsAndItsGiftIsClaimedOnce() {
        String inviter = codeOf("13900000403");
        codeOf("13900000404");
        InviteCodeActivity friend = bind(inviter);
        await(() -> friend.submitButton.getVisibility() == View.GONE);
        codeOf("13900000403");

        InviteFriendsActivity page = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        await(() -> page.activeUrl != null);
        assertEquals(TestServer.start() + "/invite/invite.html?inviteCode=" + inviter, page.activeUrl);
        assertEquals(page.activeUrl, shadowOf(page.webView).getLastLoadedUrl());

        page.getShareGift();
        await(() -> shadowOf(page.webView).getLastLoadedUrl().startsWith("javascript:getShareGiftCallBack("));
        page.getShareGift();
        await(() -> "invite gift already received".equals(ShadowToast.getTextOfLatestToast()));
    }
}
