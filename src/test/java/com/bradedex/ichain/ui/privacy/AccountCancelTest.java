/*
 * Logs a user in on TestServer, opens the privacy settings screen and confirms account
 * cancellation in its dialog. It then polls the server until user detail answers the old token
 * with 401, which shows the account is gone on the server.
 */
package com.bradedex.ichain.ui.privacy;

import static org.junit.Assert.assertEquals;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.common.ActivityHolder;
import app.popup.ConfirmInputDialog;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {
    @Test
    public void accountCancelRemovesTheUserOnTheServer() {
        TestServer.start();
        LoginTestSupport.loginSession("13900000501");
        String token = UserSession.SingletonHolder.instance.getToken();
        PricacySetActivity activity = Robolectric.buildActivity(PricacySetActivity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(activity);

        activity.findViewById(R.id.tv_canle_account).performClick();
        ConfirmInputDialog dialog = (ConfirmInputDialog) ShadowDialog.getLatestDialog();
        // Checks that the dialog is the cancellation prompt before confirming it.
        assertEquals(activity.getString(R.string.jk_privacy_account_start), dialog.content);
        dialog.submitButton.performClick();

        // The token was read before the cancel, and the loop polls because the cancel request is
        // answered asynchronously.
        Waits.until(() -> LoginTestSupport.detail(token).get("code").getAsInt() == 401);
    }
}
