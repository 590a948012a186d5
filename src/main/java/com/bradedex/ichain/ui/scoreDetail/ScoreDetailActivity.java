/*
 * Shows a paged list of score entries for one score type, chosen by two tabs, and loads it over
 * the network. initData creates the presenter, resets the static scoreType and cache and starts
 * the list's auto-refresh; the list's refresh and load-more events set the static paging fields
 * and call requestScores, which posts page, pageSize and scoreType as JSON to the SCORE_LIST URL.
 * The reply goes to a ScoreResponseCallback built from the presenter's model and a
 * ScoreDetailMessageCallback around the presenter, and the adapter's static scoreSign is set equal
 * to scoreType in initData.
 */
package com.bradedex.ichain.ui.scoreDetail;

import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.ScoreDetail;
import com.bradedex.ichain.ui.scoreDetail.adapter.ScoreDetailItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import e.e.b.h.scoredetail.FirstTabClickListener;
import e.e.b.h.scoredetail.ScoreDetailMessageCallback;
import e.e.b.h.scoredetail.ScoreDetailModel;
import e.e.b.h.scoredetail.ScoreDetailPresenter;
import e.e.b.h.scoredetail.ScoreDetailView;
import e.e.b.h.scoredetail.ScoreResponseCallback;
import e.e.b.h.scoredetail.SecondTabClickListener;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailActivity extends BaseActivity implements ScoreDetailView {

    public RadioButton revenueTab, expenseTab;

    public PullRecyclerView recyclerView;

    public ScoreDetailItemAdapter scoreAdapter;

    public ScoreDetailPresenter presenter;

    public List<ScoreDetail> scoreList = new ArrayList<>();

    /**
     * These fields are static, so they are shared by every instance and outlive a recreated
     * activity. scoreType is set back to 1 (收入) on each opening and pageNumber counts from 1.
     */
    public static int scoreType = 1;

    public static int pageNumber = 1;

    /**
     * onRefresh and onLoadMore set these to true before their request; no code in this class sets
     * them back to false.
     */
    public static boolean isRefreshing;

    public static boolean isLoadingMore;

    /**
     * Replaced with an empty map on every initData, so entries from an earlier opening are
     * dropped.
     */
    public static HashMap<Integer, List<ScoreDetail>> scoreCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_deteal;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.jk_beam_detail_title);
    }

    @Override
    public void initData() {
        // The presenter has to exist before the auto-refresh reaches requestScores, which reads
        // activity.presenter, and scoreType is reset before the refresh so the first request asks
        // for type 1.
        presenter = new ScoreDetailPresenter(this);
        scoreType = 1;
        scoreCache = new HashMap<>();
        recyclerView.autoRefresh();
        ScoreDetailItemAdapter.scoreSign = scoreType;
    }

    @Override
    public void initListener() {
        //业绩收益点击事件
        revenueTab.setOnClickListener(new FirstTabClickListener(this));
        //业绩支出点击事件
        expenseTab.setOnClickListener(new SecondTabClickListener(this));
        //列表刷新和加载更多事件
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // The page grows by one per load-more: after a refresh at page 1, the next two
                // load-mores ask for pages 2 and 3, each of at most six entries.
                pageNumber++;
                requestScores(ScoreDetailActivity.this);
            }

            @Override
            public void onRefresh() {
                isRefreshing = true;
                // A refresh always restarts from page 1, discarding the page count reached by
                // earlier load-mores.
                pageNumber = 1;
                requestScores(ScoreDetailActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        revenueTab = findViewById(R.id.jk_activity_beam_detail_tab_revenue_btn);
        expenseTab = findViewById(R.id.jk_activity_beam_detail_tab_expense_btn);
        recyclerView = findViewById(R.id.jk_activity_beam_detail_exchange_list);

        // The adapter is given scoreList, so the rows shown come from that list.
        scoreAdapter = new ScoreDetailItemAdapter(this, R.layout.layout_score_detail_item, scoreList);
        recyclerView.setAdapter(scoreAdapter);
        recyclerView.setLayoutManager(new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadEndTips(true, R.string.jk_loading_end_tips);
    }

    @Override
    public void initParams() { }

    /**
     * Static, so it reads pageNumber and scoreType as they stand when called; callers set them
     * first.
     */
    public static void requestScores(ScoreDetailActivity activity){
        ScoreDetailPresenter presenter = activity.presenter;
        ScoreDetailModel model = presenter.model;
        ScoreDetailMessageCallback messageCallback = new ScoreDetailMessageCallback(presenter);
        ScoreResponseCallback responseCallback = new ScoreResponseCallback(model, messageCallback);
        HashMap<NetworkAPI.Action, String> actionMap = NetworkAPI.urlMap;
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        JSONObject params = NetworkAPI.createBaseJson();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added before it.
        try {
            params.put("page", pageNumber);
            params.put("pageSize", 6);
            params.put("scoreType", scoreType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text sent as application/json in a POST to the SCORE_LIST address,
        // with headers from RequestHelper.createHeaders(true).
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.SCORE_LIST));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, responseCallback);
    }
}
