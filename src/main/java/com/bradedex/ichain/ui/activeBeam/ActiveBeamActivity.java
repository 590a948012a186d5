/*
 * Shows the signed-in user's score, a list of missions and a grid of daily check-in days, and lets
 * the user act on a mission from the list. initParams binds the views and attaches adapters built
 * over the missions and dailySigns lists; initView then creates the MissionPresenter, asks it to
 * load missions and shows the score from UserSession; initListener attaches the button and row
 * click handlers, so initParams must run before the other two. Tapping a row in state 2 calls
 * startMission, which posts a JSON score request whose result goes through callbacks built from
 * the presenter.
 */
package com.bradedex.ichain.ui.activeBeam;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.DailySign;
import com.bradedex.ichain.network.bean.MissionContent;
import com.bradedex.ichain.network.request.MissionRequest;
import com.bradedex.ichain.ui.activeBeam.adapter.BeamMissionAdapter;
import com.bradedex.ichain.ui.activeBeam.adapter.CheckDaysAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.session.UserSession;
import e.e.b.h.activebeam.ScoreDetailClickListener;
import e.e.b.h.activebeam.ExchangeClickListener;
import e.e.b.h.activebeam.MissionClickListener;
import e.e.b.h.activebeam.NoopBitmapCallback;
import e.e.b.h.activebeam.MissionRefreshCallback;
import e.e.b.h.activebeam.MissionRequestState;
import e.e.b.h.activebeam.MissionPresenter;
import e.e.b.h.activebeam.MissionCallback;
import e.e.b.h.activebeam.ActiveBeamView;
import app.popup.SharePopup;
import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.eventbus.SingletonHolder;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActiveBeamActivity extends BaseActivity implements ActiveBeamView {

    public TextView scoreText;
    public Button checkInButton;
    public Button detailButton;
    public Button exchangeButton;
    public RecyclerView missionRecyclerView;
    public RecyclerView checkDayRecyclerView;
    public MissionPresenter presenter;
    public MissionContent.MissionListBean selectedMission;
    public List<MissionContent.MissionListBean> missions = new ArrayList<>();
    public List<DailySign> dailySigns = new ArrayList<>();
    public BeamMissionAdapter missionAdapter;
    public CheckDaysAdapter checkDaysAdapter;
    /**
     * Static, so the last score, the in-flight flag and the mission id are shared across instances
     * and outlive this activity; startMission sets isRequesting and requestingMissionId before it
     * sends.
     */
    public static int userScore;
    public static boolean isRequesting;
    public static int requestingMissionId;

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_beam;
    }

    @Override
    public String getTitleText() {
       return getString(R.string.jk_active_beam_title);
    }

    @Override
    public void initView() {
        // The presenter is created here, so startMission, which reads presenter.requestState, must
        // not run before initView.
        this.presenter = new MissionPresenter(this);
        this.presenter.loadMissions();
        // The score comes from the cached user info in the UserSession singleton, not from the
        // mission load, and is also kept in the static userScore.
        int score = UserSession.SingletonHolder.instance.userInfo.getUserScore();
        userScore = score;
        scoreText.setText(String.valueOf(score));
    }

    @Override
    public void initListener() {
        detailButton.setOnClickListener(new ScoreDetailClickListener(this));
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
        checkInButton.setOnClickListener(new MissionClickListener(this));
        missionAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // Rows are handled by finishState: 1 with missionType 2 opens the share popup, 1
                // with any other type posts event 12 with no arguments through EventBus.visit and
                // closes this screen, 2 starts the mission, and every other state is ignored; a
                // null entry is skipped.
                if(missions.get(position) != null){
                    int missionType = missions.get(position).getMissionType();
                    int finishState = missions.get(position).getFinishState();
                    switch (finishState){
                        case 1:
                            if(missionType == 2){
                                String inviteCode = UserSession.SingletonHolder.instance.userInfo.getInviteCode();
                                // Integer.valueOf throws NumberFormatException when the invite
                                // code is null or not a decimal integer; the popup is anchored to
                                // the bottom of the window's decor view.
                                SharePopup popup = new SharePopup(ActiveBeamActivity.this,
                                        Integer.valueOf(inviteCode),
                                        new NoopBitmapCallback(ActiveBeamActivity.this));
                                popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            }else {
                                Object[] args = new Object[0];
                                EventBus.visit(NoOpTarget.INSTANCE, 12, args);
                                finish();
                            }
                            break;
                        case 2:
                            startMission(missions.get(position).getMissionId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        scoreText = findViewById(R.id.jk_activity_beam_num_tv);
        checkInButton = findViewById(R.id.jk_activity_beam_check_in_btn);
        detailButton = findViewById(R.id.jk_activity_beam_detail_btn);
        exchangeButton = findViewById(R.id.jk_activity_beam_exchange_btn);

        missionRecyclerView = findViewById(R.id.jk_activity_active_beam_mission_list);
        missionAdapter = new BeamMissionAdapter(this,R.layout.layout_beam_mission_item,missions);
        missionRecyclerView.setAdapter(missionAdapter);
        missionRecyclerView.setLayoutManager(new XLinearLayoutManager(this,1,false));

        checkDayRecyclerView = findViewById(R.id.jk_activity_beam_check_day_list);
        checkDaysAdapter = new CheckDaysAdapter(this,R.layout.layout_check_day_list_item,dailySigns);
        checkDayRecyclerView.setAdapter(checkDaysAdapter);
        checkDayRecyclerView.setLayoutManager(
                new XGridLayoutManager(this,7,1,false));

    }

    public final void startMission(final int missionId){
        isRequesting = true;
        requestingMissionId = missionId;
        // Score type is fixed at 1, so only the mission id varies between requests.
        MissionRequest missionRequest = new MissionRequest();
        missionRequest.setMissionId(missionId);
        missionRequest.setScoreType(1);
        MissionPresenter presenter = this.presenter;
        MissionRequestState requestState = presenter.requestState;
        // MissionCallback wraps the presenter and MissionRefreshCallback pairs it with the
        // presenter's current requestState; that outer callback is the one the HTTP client
        // receives.
        MissionCallback missionCallback = new MissionCallback(presenter);
        MissionRefreshCallback refreshCallback = new MissionRefreshCallback(requestState, missionCallback);
        HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
        // 以JSON提交积分请求
        HealthyHashMap params = RequestHelper.createHeaders(true);
        String json = new Gson().toJson(missionRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = params;
        // The endpoint is looked up by the SCORE_ADD action, RequestHelper turns the builder into
        // a POST request, and HttpClient sends it with the false flag.
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.SCORE_ADD));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, refreshCallback);
    }

}
