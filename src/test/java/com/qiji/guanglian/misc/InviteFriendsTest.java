/*
 * Exercises the invite-friends page under Robolectric: a WebView page built for the logged-in
 * user's invite code, and a share popup with a savable poster. The first test sets up an inviter
 * with one bound friend and then opens the page as the inviter. It checks the URL and calls the
 * gift method twice. The second test lays the poster out by hand so it can check the geometry. It
 * then walks the storage-permission dialog, the permission request and the granted result.
 */
package com.qiji.guanglian.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.invite.InviteFriendsActivity;
import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import java.util.ArrayList;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.popup.ConfirmInputDialog;
import app.popup.SharePopup;

/** Invite friends page. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    /** The page served for the user loads, and its gift button (the JS bridge) claims once. */
    @Test
    public void invitePageLoadsAndItsGiftIsClaimedOnce() throws Exception {
        // The friend (…404) binds the inviter's code and the inviter then logs in again, so the
        // page below is opened by the inviter, whose code must end its URL.
        String inviter = MiscSupport.codeOf("13900000403");
        MiscSupport.codeOf("13900000404");
        InviteCodeActivity friend = MiscSupport.bind(inviter);
        Waits.until(() -> friend.submitButton.getVisibility() == View.GONE);
        MiscSupport.codeOf("13900000403");

        InviteFriendsActivity page = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // activeUrl is set asynchronously, so the test polls for it. It then checks that the URL
        // starts at the test server root, carries the inviter's code as inviteCode, and matches
        // what the WebView shadow last loaded.
        Waits.until(() -> page.activeUrl != null);
        assertTrue(page.activeUrl.startsWith(TestServer.start() + "/"));
        assertTrue(page.activeUrl.endsWith("/invite.html?inviteCode=" + inviter));
        assertEquals(page.activeUrl, shadowOf(page.webView).getLastLoadedUrl());

        // getShareGift is what the page's gift button reaches. The first call answers by loading a
        // javascript:getShareGiftCallBack( URL into the WebView, and the second gives the
        // already-claimed toast instead.
        page.getShareGift();
        Waits.until(() -> shadowOf(page.webView).getLastLoadedUrl().startsWith("javascript:getShareGiftCallBack("));
        page.getShareGift();
        Waits.until(() -> "邀请奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The title-bar share opens the poster popup; saving the captured poster asks for storage, then puts it in the MediaStore. */
    @Test
    public void sharedPosterIsSavedOnceStorageIsGranted() {
        MiscSupport.codeOf("13900000405");
        InviteFriendsActivity page = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        page.shareLayout.performClick();
        // The share popup is the application's latest PopupWindow, and its content view is the
        // poster.
        SharePopup popup = (SharePopup) shadowOf(page.getApplication()).getLatestPopupWindow();
        View poster = popup.getContentView();
        // Measured and laid out at 1080×1920 so children get real sizes and positions. Without
        // layout every rectangle would be zero-sized and the containment check would prove
        // nothing.
        poster.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        poster.layout(0, 0, 1080, 1920);
        // the word 保存图片 lies on the save image, and takes no tap of its own
        ArrayList<View> words = new ArrayList<>();
        poster.findViewsWithText(words, page.getString(R.string.login_share_save), View.FIND_VIEWS_WITH_TEXT);
        // Both rectangles start in their own view's coordinates and are moved into the poster's so
        // they can be compared. For example, a 200×50 label at (440, 1700) lies inside a 300×300
        // image at (390, 1600).
        Rect word = new Rect(0, 0, words.get(0).getWidth(), words.get(0).getHeight());
        Rect image = new Rect(0, 0, popup.downloadImage.getWidth(), popup.downloadImage.getHeight());
        ((ViewGroup) poster).offsetDescendantRectToMyCoords(words.get(0), word);
        ((ViewGroup) poster).offsetDescendantRectToMyCoords(popup.downloadImage, image);
        assertTrue(image.contains(word) && !words.get(0).isClickable());
        popup.downloadImage.performClick();
        Waits.until(() -> true);
        // Before asking the system, the page shows a ConfirmInputDialog with the
        // storage-permission explanation. Only its submit button issues the request, with request
        // code 100.
        ConfirmInputDialog dialog = (ConfirmInputDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.jk_profile_permission_request_content), dialog.content);
        dialog.submitButton.performClick();
        assertEquals(100, shadowOf(page).getLastRequestedPermission().requestCode);

        // The grant and the result callback are both driven by hand: WRITE_EXTERNAL_STORAGE is
        // granted, and the result for code 100 is passed with the same permission array.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(100, shadowOf(page).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("图片已保存", ((ConfirmInputDialog) ShadowDialog.getLatestDialog()).title);
    }
}
