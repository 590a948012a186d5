/*
 * Checks giving an owned item through the give screen. giveScreen buys one of sku 12, opens its
 * detail and taps the give button, then builds the give activity from the intent the detail screen
 * started, which only happens after the server allows the gift. The tests fill in the receiver's
 * uid and the last four phone digits, request a code, enter it, submit and accept the confirmation
 * dialog. The first test checks that the item changes owner. The second checks that the server's
 * refusals appear as toasts.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import e.e.b.h.privacy.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Give an owned item to another user by phone check, SMS code and confirmation. */
@RunWith(RobolectricTestRunner.class)
public class GiveTest {

    /** The give screen, reached from the detail row's give button (server check passed). */
    static CollectGiveActivity giveScreen(Collector giver) {
        giver.buy(1, 12, 1);
        giver.signIn();
        CollectDetailActivity detail = CollectDetailTest.open(12);
        Collector.row(detail.detailList, 0).findViewById(R.id.jk_activity_collect_detail_give_btn).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait can poll it and
        // getNextStartedActivity then takes it.
        Waits.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectGiveActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CollectGiveActivity.class, started).setup().get();
    }

    @Test
    public void anItemGivenByPhoneAndCodeMovesToTheReceiver() {
        Collector giver = Collector.create(), receiver = Collector.create();
        CollectGiveActivity a = giveScreen(giver);
        a.uidInput.setText(receiver.uid());
        // substring(7) gives the receiver's last four digits out of eleven.
        a.phoneInput.setText(receiver.phone.substring(7));
        a.sendCodeText.performClick();
        // The countdown appears only after the code request succeeds, so the code exists before it
        // is read.
        Waits.until(() -> a.countDownText.getVisibility() == View.VISIBLE);
        // The code is sent to the giver's phone, not the receiver's.
        a.codeInput.setText(TestServer.lastSmsCode(giver.phone));
        a.submitButton.performClick();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).acceptButton.performClick();

        Waits.until(() -> a.successLayout.getVisibility() == View.VISIBLE);
        // The single copy moves: the giver goes from 1 to 0 and the receiver from 0 to 1.
        assertEquals(0, giver.call("/v1/user-goods/home", "").getAsJsonObject("result").get("ordinaryNum").getAsInt());
        assertEquals(1, receiver.call("/v1/user-goods/home", "").getAsJsonObject("result").get("ordinaryNum").getAsInt());
    }

    @Test
    public void anUnknownReceiverOrAWrongCodeIsRefusedWithTheServersMessage() {
        Collector giver = Collector.create();
        CollectGiveActivity a = giveScreen(giver);
        // An uid the server does not know, so the code request is refused with its message.
        a.uidInput.setText("99999");
        a.phoneInput.setText("0000");
        a.sendCodeText.performClick();
        Waits.until(() -> "受赠人不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A real receiver is made here, so the wrong code is the only bad input in the second
        // step.
        Collector receiver = Collector.create();
        a.uidInput.setText(receiver.uid());
        a.phoneInput.setText(receiver.phone.substring(7));
        // No code was issued for this receiver, so "000000" is refused.
        a.codeInput.setText("000000");
        a.submitButton.performClick();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).acceptButton.performClick();
        Waits.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.successLayout.getVisibility());
    }
}
