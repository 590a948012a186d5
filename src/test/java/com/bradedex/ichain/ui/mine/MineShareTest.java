/*
 * Checks the Mine tab's share entry under both values of the static MineFragment.inviteInfoLoaded
 * flag. While the flag is false, sharing shows a poster popup. Its download button saves the
 * image, for which storage permission is granted up front, and then opens a dialog offering to
 * send it on. Once the invite info has come from TestServer, the same tap starts
 * InviteFriendsActivity instead.
 */
package com.bradedex.ichain.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.ActivityHolder;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.invite.InviteFriendsActivity;
import app.popup.ConfirmInputDialog;

@RunWith(RobolectricTestRunner.class)
public class MineShareTest {
    @Test
    public void sharingSavesTheInvitePosterAndOffersWeChat() {
        TestServer.start();
        LoginTestSupport.loginSession("13900000302");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MineFragment.storagePermissions);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(host);
        MineFragment.inviteInfoLoaded = false; // as at a fresh start: the invite info has not come yet
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment at once, so its views exist for the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        mine.shareLayout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View poster = popup.getContentView();
        // Measures the poster and lays it out at a fixed 720 by 1280, so it has a size when the
        // download button saves it.
        poster.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        poster.layout(0, 0, 720, 1280);
        poster.findViewById(R.id.layout_share_dialog_download_img).performClick();

        // A ConfirmInputDialog reports the save, and its title and submit label are checked next.
        ConfirmInputDialog saved = (ConfirmInputDialog) ShadowDialog.getLatestDialog();
        assertEquals("图片已保存", saved.title);
        assertEquals("去微信发送", saved.submitLabel);
        // WeChat itself is not on this machine: the hand-over is sent and the dialog closes.
        saved.submitButton.performClick();
        assertFalse(saved.isShowing());

        // Once the invite info has come, sharing opens the invite-friends page instead.
        Waits.until(() -> MineFragment.inviteInfoLoaded);
        mine.shareLayout.performClick();
        assertEquals(InviteFriendsActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
