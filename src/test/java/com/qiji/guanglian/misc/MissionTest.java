/*
 * Covers the missions page, the points detail and the exchange page under Robolectric against the
 * test backend. The open helper logs a phone in and waits for a selected mission before any test
 * reads the page. The main test checks in once for 5 points and checks the income and expense
 * tabs, including a tab switch while a page is in flight. It then has two friends bind the user's
 * code and claims the invite mission once per friend. Other tests cover a check-in sent to a
 * closed port and a "go" mission that posts event 12.
 */
package com.qiji.guanglian.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.network.bean.ScoreDetail;
import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;
import com.bradedex.ichain.ui.beamExchange.BeamExchangeActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.bradedex.ichain.ui.scoreDetail.ScoreDetailActivity;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import app.eventbus.Subscribe;
import app.notch.ClickThrottle;
import app.service.ServiceProxy;
import app.session.UserSession;

/** Missions and points: check-in once a day, points detail, exchange. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    /**
     * Callers read missions and dailySigns right after this returns, relying on the wait for
     * selectedMission.
     */
    private static ActiveBeamActivity open(String phone) {
        MiscSupport.login(phone);
        ActiveBeamActivity activity = Robolectric.buildActivity(ActiveBeamActivity.class).setup().get();
        Waits.until(() -> activity.selectedMission != null);
        return activity;
    }

    @Test
    public void checkInAddsPointsOnceAndShowsInTheDetail() throws InterruptedException {
        ActiveBeamActivity activity = open("13900000501");
        // A new account starts with 0 points, two missions and seven check-in days. Today's day,
        // at index 0, is not yet signed.
        assertEquals("0", activity.scoreText.getText().toString());
        assertEquals(2, activity.missions.size());
        assertEquals(7, activity.dailySigns.size());
        assertFalse(activity.dailySigns.get(0).isSign());

        ClickThrottle.lastClickTime = 0;
        // Check-in adds 5 points, so the text goes from 0 to 5. Today is marked signed and the
        // button is disabled so the user cannot sign twice.
        activity.checkInButton.performClick();
        Waits.until(() -> !ActiveBeamActivity.isRequesting);
        assertEquals("5", activity.scoreText.getText().toString());
        assertTrue(activity.dailySigns.get(0).isSign());
        assertFalse(activity.checkInButton.isEnabled());

        // Starting the selected mission right after check-in is refused with a toast, and the
        // score stays at 5.
        activity.startMission(activity.selectedMission.getMissionId());
        Waits.until(() -> !ActiveBeamActivity.isRequesting);
        assertEquals("暂不可领取任务奖励", ShadowToast.getTextOfLatestToast());
        assertEquals("5", activity.scoreText.getText().toString());

        activity.detailButton.performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, detailIntent).setup().get();
        @SuppressWarnings("unchecked")
        List<ScoreDetail> scores = (List<ScoreDetail>) detail.scoreAdapter.dataList;
        Waits.until(() -> !scores.isEmpty());
        assertEquals("每日签到", scores.get(0).getMissionName());
        assertEquals(5, scores.get(0).getScore());
        detail.expenseTab.performClick();
        // scoreCache is static and keyed by tab, with 2 being the expense tab here. The key
        // appearing marks that tab's load as done, and the account has spent nothing.
        Waits.until(() -> ScoreDetailActivity.scoreCache.containsKey(2));
        assertTrue(scores.isEmpty());
        // reopened, the detail starts again at 收入
        ScoreDetailActivity reopened = Robolectric.buildActivity(ScoreDetailActivity.class, detailIntent).setup().get();
        Waits.until(() -> !reopened.scoreList.isEmpty());
        assertEquals("每日签到", reopened.scoreList.get(0).getMissionName());
        // 支出 tapped while a pulled 收入 page is on its way: that tab shows and keeps only its own records
        reopened.recyclerView.autoRefresh();
        // Polls up to 2000 × 10 ms (20 s) for message 1 on the presenter's handler, which is the
        // pending income page, before tapping expense. The loop stops as soon as the message is
        // queued.
        for (int wait = 0; wait < 2000 && !reopened.presenter.handler.hasMessages(1); wait++) Thread.sleep(10);
        reopened.expenseTab.performClick();
        Waits.until(() -> ScoreDetailActivity.scoreCache.containsKey(2));
        // Both the cached expense records and the shown list stay empty, so the late income page
        // went to neither.
        assertTrue(ScoreDetailActivity.scoreCache.get(2).isEmpty());
        assertTrue(reopened.scoreList.isEmpty());

        activity.exchangeButton.performClick();
        Intent exchange = shadowOf(activity).getNextStartedActivity();
        BeamExchangeActivity exchangeActivity = Robolectric.buildActivity(BeamExchangeActivity.class, exchange).setup().get();
        // The exchange page shows the same 5 points as the missions page.
        assertEquals("5", exchangeActivity.pointNumText.getText().toString());

        // two friends join with the user's code; each 领取 claims one friend, and the shown total is the server's after each
        String code = UserSession.SingletonHolder.instance.userInfo.getInviteCode();
        for (String phone : new String[]{"13900000504", "13900000505"}) {
            MiscSupport.codeOf(phone);
            // Each friend logs in and binds the user's code. The hidden submit button shows the
            // bind finished before the next friend starts.
            InviteCodeActivity friend = MiscSupport.bind(code);
            Waits.until(() -> friend.submitButton.getVisibility() == View.GONE);
        }
        // Reopened as the first user, so the page loads with the invite mission claimable.
        ActiveBeamActivity again = open("13900000501");
        int invite = 0;
        while (again.missions.get(invite).getMissionType() != 2) invite++;
        for (int claim = 0; claim < 2; claim++) {
            assertEquals(2, again.missions.get(invite).getFinishState());
            // The row is laid out only so its view holder exists for the click below.
            MiscSupport.row(again.missionRecyclerView, invite, R.id.jk_layout_beam_mission_earn_btn);
            ClickThrottle.lastClickTime = 0;
            again.missionRecyclerView.findViewHolderForAdapterPosition(invite).itemView.performClick();
            Waits.until(() -> !ActiveBeamActivity.isRequesting);
            MiscSupport.refreshUser();
            // After each claim the shown score is compared with a fresh server read. Overall it
            // moves from 5 to 45, 40 more for the two friends.
            assertEquals(String.valueOf(UserSession.SingletonHolder.instance.userInfo.getUserScore()), again.scoreText.getText().toString());
        }
        assertEquals("45", again.scoreText.getText().toString());
    }

    /** A check-in that never reaches the server reports the transport error and clears the request flag. */
    @Test
    public void failedCheckInReportsTheErrorAndClearsTheFlag() throws Exception {
        ActiveBeamActivity activity = open("13900000502");
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at once leaves a localhost port
        // that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The API base is taken from this system property, so the check-in below goes to the
        // closed port.
        System.setProperty("guanglian.api.base", "http://localhost:" + closedPort);
        try {
            activity.startMission(activity.selectedMission.getMissionId());
            Waits.until(() -> !ActiveBeamActivity.isRequesting);
            // The transport failure shows as the "server error" toast, and isRequesting turns
            // false, which the wait above depends on.
            assertEquals("server error", ShadowToast.getTextOfLatestToast());
        } finally {
            // System properties last for the whole JVM, so the backend is started again in finally
            // even when an assertion fails.
            TestServer.start();
        }
    }

    /** A mission still to do ("go") sends the user to the home tab (event 12) and closes the page. */
    @Test
    public void goMissionJumpsHome() {
        ActiveBeamActivity activity = open("13900000503");
        boolean[] home = new boolean[1];
        // The anonymous ServiceProxy subscribes to event 12 and records it. detach at the end
        // removes it.
        ServiceProxy main = new ServiceProxy() {
            @Subscribe(event = 12)
            public void jumpToHome() {
                home[0] = true;
            }
        };
        int collect = -1;
        // Keeps the last mission of type 3. If there is none, collect stays -1 and the get below
        // throws.
        for (int i = 0; i < activity.missions.size(); i++) {
            if (activity.missions.get(i).getMissionType() == 3) {
                collect = i;
            }
        }
        // Finish state 1 is the undone case: tapping it must post event 12 and finish the page.
        assertEquals(1, activity.missions.get(collect).getFinishState());
        MiscSupport.row(activity.missionRecyclerView, collect, R.id.jk_layout_beam_mission_earn_btn);
        activity.missionRecyclerView.findViewHolderForAdapterPosition(collect).itemView.performClick();
        assertTrue(home[0]);
        assertTrue(activity.isFinishing());
        main.detach();
    }
}
