/*
 * Activity list screen with four status tabs over a pull-to-refresh list. initParams binds the
 * views and builds an ActivityItemAdapter over activityList with load-more turned off. initView
 * creates the handler and cache and resets the status to 1, and it reads adapter, so it depends on
 * initParams having run. Each refresh posts an ACTIVITY_PLAY_LIST request whose reply passes
 * through ActivityListResponseCallback into ActivityListContentCallback on the handler. The static
 * currentStatus and refreshing are shared with code beyond this class.
 */
package com.bradedex.ichain.ui.activityList;

import android.widget.RadioButton;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.ActivityListInfo;
import com.bradedex.ichain.ui.activityList.adapter.ActivityItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.activity.list.ActivityListContentCallback;
import app.activity.list.ActivityListHandler;
import app.activity.list.ActivityListRequest;
import app.activity.list.ActivityListResponseCallback;
import app.activity.list.ActivityListView;
import app.activity.list.DoingTabClickListener;
import app.activity.list.EndTabClickListener;
import app.activity.list.NotDoTabClickListener;
import app.activity.list.ReceivedTabClickListener;
import app.net.HttpClient;

import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ActivityListActivity extends BaseActivity implements ActivityListView {
    public ActivityItemAdapter adapter;
    public HashMap<Integer, List<ActivityListInfo>> activityListCache;
    public RadioButton beingBtn;
    public RadioButton finishBtn;
    public RadioButton mineBtn;
    public ActivityListHandler presenter;
    public PullRecyclerView recyclerView;
    public RadioButton unBeginBtn;
    /**
     * Static, so every instance and the tab listeners share one value; initView puts it back to 1
     * on each creation.
     */
    public static int currentStatus = 1;
    /**
     * Set true when a refresh starts; nothing in this class sets it back to false.
     */
    public static boolean refreshing = false;

    /**
     * The adapter is given this same list object, so changes must go through it rather than
     * replacing the field.
     */
    public List<ActivityListInfo> activityList = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void initView() {
        this.presenter = new ActivityListHandler(this);
        this.activityListCache = new HashMap();
        currentStatus = 1;
        // status is a static field of ActivityItemAdapter reached through the instance. It is kept
        // equal to currentStatus so rows render in the matching mode.
        this.adapter.status = 1;
    }

    @Override
    public void initListener() {
        this.beingBtn.setOnClickListener(new DoingTabClickListener(this));
        this.unBeginBtn.setOnClickListener(new NotDoTabClickListener(this));
        this.finishBtn.setOnClickListener(new EndTabClickListener(this));
        this.mineBtn.setOnClickListener(new ReceivedTabClickListener(this));
        var pullRecyclerView = this.recyclerView;
        pullRecyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                // The flag is raised before the request is built, so it is already true when the
                // response callback runs.
                ActivityListActivity.refreshing = true;
                var handler = ActivityListActivity.this.presenter;
                ActivityListRequest model = handler.request;
                ActivityListContentCallback contentCallback = new ActivityListContentCallback(handler);
                ActivityListResponseCallback responseCallback = new ActivityListResponseCallback(model, contentCallback);
                HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
                // The headers come from RequestHelper with the flag set to true.
                HealthyHashMap headers = RequestHelper.createHeaders(true);
                // The body is only the base JSON from NetworkAPI; no status value is added here.
                JSONObject params = NetworkAPI.createBaseJson();
                // okhttp encodes the string as UTF-8 because the media type names no charset.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = headers;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ACTIVITY_PLAY_LIST));
                builder.body = body;
                // The request is sent as POST to the URL resolved for ACTIVITY_PLAY_LIST.
                JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                HttpClient.getInstance().send(false, request, responseCallback);
            }
        });
    }

    @Override
    public void initParams() {
        this.beingBtn = findViewById(R.id.jk_activity_list_status_being_btn);
        this.unBeginBtn = findViewById(R.id.jk_activity_list_status_un_begin_btn);
        this.finishBtn = findViewById(R.id.jk_activity_list_status_finish_btn);
        this.mineBtn = findViewById(R.id.jk_activity_list_status_mine_btn);
        this.recyclerView = findViewById(R.id.jk_activity_list_view);
        var activityItemAdapter = new ActivityItemAdapter(this, R.layout.layout_activity_list_item, this.activityList);
        this.adapter = activityItemAdapter;
        this.recyclerView.setAdapter(activityItemAdapter);
        this.recyclerView.setLayoutManager(new XLinearLayoutManager(this));
        // Load-more is off, which matches the empty onLoadMore above.
        this.recyclerView.enableLoadMore(false);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_activity_list_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        var pullRecyclerView = this.recyclerView;
        // recyclerView is null until initParams runs, so a refresh is started only once it exists;
        // each resume reloads the list.
        if (pullRecyclerView != null) {
            pullRecyclerView.autoRefresh();
        }
    }
}
