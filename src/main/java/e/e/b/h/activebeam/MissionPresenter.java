/*
 * Loads the mission list for the active-beam screen and applies it on the handler's thread.
 * loadMissions posts a JSON request, and MissionListCallback parses the raw reply. The inner
 * callback then turns success and failure into handler messages 1 and 2. MissionCallback posts
 * codes 3 and 4 through the same handler, so a successful mission start triggers a reload. The
 * handler reads and writes the activity's lists, adapters and views, and its static isRequesting,
 * requestingMissionId and userScore fields.
 */
package e.e.b.h.activebeam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.DailySign;
import com.bradedex.ichain.network.bean.MissionContent;
import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;

import app.util.RequestHelper;
import imagepicker.util.PickerUtils;
import app.net.HttpClient;
import app.net.RequestCallback;
import app.util.ResourceUtils;

import app.notch.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MissionPresenter {

    /**
     * The handler casts this to ActiveBeamActivity without a check, so any other implementation
     * fails with ClassCastException on the first message.
     */
    public ActiveBeamView view;
    public MissionHandler handler;
    public MissionRequestState requestState;

    public MissionPresenter(ActiveBeamView view) {
        this.view = view;
        requestState = new MissionRequestState();
        // The no-argument Handler constructor binds to the calling thread's looper. Building the
        // presenter on the main thread is what lets handleMessage touch views.
        this.handler = new MissionHandler(this);
    }

    /**
     * Sends one POST for the mission list. Results never reach the view directly; they arrive as
     * handler message 1 (the MissionContent) or 2 (error code and text).
     */
    public void loadMissions() {

        RequestCallback mMissionCaller = new RequestCallback() {
            @Override
            public void onSuccess(Object successMess, Bundle inParams) {

                MissionContent result = (MissionContent) successMess;

                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);

            }

            @Override
            public void onError(int i, String s, Bundle inParams) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = i;
                message.obj = s;
                handler.sendMessage(message);
            }
        };

        RequestCallback callback = new MissionListCallback(requestState, mMissionCaller);

        HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;

        // Headers come from RequestHelper.createHeaders(true). The body is NetworkAPI's base JSON
        // with no mission-specific fields added.
        HealthyHashMap params = RequestHelper.createHeaders(true);
        JSONObject json = NetworkAPI.createBaseJson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = params;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.MISSION_LIST));
        builder.body = body;
        JKRequest jkRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);


        HttpClient.getInstance().send(
                false,
                jkRequest,
                callback
        );


    }


    /**
     * Static class that holds the presenter only through a WeakReference, so queued messages do
     * not keep it alive. Messages that arrive after the presenter is collected are dropped.
     */
    public static class MissionHandler extends Handler {
        public WeakReference<MissionPresenter> mPresenter = null;

        public MissionHandler(MissionPresenter drawPresenter) {
            mPresenter = new WeakReference<>(drawPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            MissionPresenter presenter = mPresenter.get();
            if (null != presenter) {
                // Messages that arrive while the activity is finishing are logged and ignored, so
                // no views are touched during teardown.
                if(((ActiveBeamActivity) presenter.view).isFinishing()) {
                    PickerUtils.coreWarn("# WW: finishing is true " + msg.what);
                    return;
                }
                ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
                switch (msg.what) {
                    case 1:
                        MissionContent result = (MissionContent) msg.obj;
                        ActiveBeamActivity that = (ActiveBeamActivity) presenter.view;
                        Objects.requireNonNull(that);
                        // A null or empty result leaves the current mission list, sign-in grid and
                        // adapters as they were.
                        if (null != result && !result.getMissionList().isEmpty()) {
                            that.missions.clear();
                            for (MissionContent.MissionListBean i : result.getMissionList()) {

                                // While a start request is pending, the mission it was sent for
                                // adds its score to the static userScore and clears the flag.
                                // Other missions add nothing.
                                if (i.getMissionId() == ActiveBeamActivity.requestingMissionId && ActiveBeamActivity.isRequesting) {
                                    ActiveBeamActivity.isRequesting = false;
                                    that.scoreText.setText(String.valueOf(ActiveBeamActivity.userScore += i.getScore()));
                                }

                                // A type-1 mission becomes selectedMission and drives the sign-in
                                // grid instead of joining the mission list. If several type-1
                                // missions are present, the last one wins.
                                if (i.getMissionType() == 1) {
                                    that.selectedMission = i;

                                    // show the 7-day sign-in cycle the current sign-in day belongs to
                                    int signInDays = result.getSignDay();
                                    // Example: signDay 9 gives week 7, so days 8 to 14 are shown
                                    // with 8 and 9 signed. signDay 0 gives days 1 to 7, none
                                    // signed.
                                    int week = signInDays / 7 * 7;
                                    int start = week + 1;
                                    int end = week + 7;
                                    // Exact multiples of 7 need the block that just ended. Without
                                    // this, signDay 14 would show days 15 to 21 with none signed;
                                    // it shows days 8 to 14, all signed, instead.
                                    if (signInDays > 0 && signInDays % 7 == 0) {
                                        start = signInDays - 6;
                                        end = signInDays;
                                    }

                                    that.dailySigns.clear();

                                    for (; start <= end; start++) {
                                        DailySign dailySign = new DailySign();
                                        dailySign.setDayCount(start);
                                        dailySign.setSign(start <= signInDays);
                                        // Every day in the grid shows the same score, taken from
                                        // the selected mission.
                                        dailySign.setScore(that.selectedMission.getScore());
                                        that.dailySigns.add(dailySign);
                                    }
                                    that.checkDaysAdapter.notifyDataSetChanged();

                                    // Only finish state 3 changes the button, to disabled with the
                                    // checked text. Other states leave it in whatever state it
                                    // already had.
                                    if (that.selectedMission.getFinishState() == 3) {
                                        that.checkInButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                                        that.checkInButton.setText(R.string.jk_active_beam_checked);

                                        that.checkInButton.setTextColor(ResourceUtils.getColor(that, "jk_seckill_time_selected_text_color"));
                                        that.checkInButton.setEnabled(false);
                                    }

                                } else {
                                    that.missions.add(i);
                                }
                            }

                            // Notified once after the loop, even when every mission was of type 1
                            // and the list stayed empty.
                            that.missionAdapter.notifyDataSetChanged();

                        }

                        break;
                    case 2:
                        // Only the error text is shown, as a toast.
                        toastUtils.showToast((ActiveBeamActivity)presenter.view, msg.obj.toString());
                        break;
                    // A successful start reloads the whole list. Adding the score and clearing
                    // isRequesting then happen in case 1 of that reload.
                    case 3:
                        ((ActiveBeamActivity) presenter.view).presenter.loadMissions();

                        break;
                    case 4:
                        toastUtils.showToast((ActiveBeamActivity)presenter.view, msg.obj.toString());
                        // Clearing the flag means no later list load adds a score for the mission
                        // whose start failed.
                        ActiveBeamActivity.isRequesting = false;
                        break;
                }
            }
        }
    }
}
