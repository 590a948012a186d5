/*
 * Drives the invite-code screen under Robolectric against the test backend, using MiscSupport to
 * log users in and submit codes. The test logs in the inviter and then the user, so the session
 * belongs to the second phone. The screen shows and copies that user's code, then binds the
 * inviter's code, and a second bind is refused.
 */
package com.qiji.guanglian.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.notch.ClickThrottle;

/** Invite code screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {

    /** The own code is shown and copied; an empty code is refused; another user's code binds once. */
    @Test
    public void copiesOwnCodeAndBindsAnInvitersCodeOnce() {
        // Logging the inviter in only serves to read its code: the login on the next line replaces
        // the session, so the screen opens for the second phone.
        String inviter = MiscSupport.codeOf("13900000401");
        String mine = MiscSupport.codeOf("13900000402");
        // The empty submit must give the 请输入邀请码 toast and leave the screen usable, because the
        // same screen object is reused below.
        InviteCodeActivity screen = MiscSupport.bind("");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertEquals(mine, screen.mineCodeText.getText().toString());
        screen.copyImage.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.jk_copy_success), ShadowToast.getTextOfLatestToast());

        screen.inviteCodeEdit.setText(inviter);
        ClickThrottle.lastClickTime = 0;
        screen.submitButton.performClick();
        // The bind reply arrives asynchronously. A finished bind shows as the hidden submit button
        // and the disabled input field.
        Waits.until(() -> screen.submitButton.getVisibility() == View.GONE);
        assertFalse(screen.inviteCodeEdit.isEnabled());

        // A fresh screen in the same session submits the inviter again. The refusal toast shows
        // the bind outlived the first screen.
        MiscSupport.bind(inviter);
        Waits.until(() -> "已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
