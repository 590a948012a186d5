/*
 * Shows a pull-to-refresh, paged list of presents that is split into two directions chosen by the
 * two tab buttons. initParams finds the views and attaches the adapter, initListener wires the
 * tabs and the refresh and load-more callbacks, and initData starts a refresh. Each refresh or
 * load-more calls the static loadPresents, which posts page, page size and direction as JSON to
 * the present-list endpoint; the response goes to the presenter's model. The direction, page
 * counters and loading flags are static, so they are shared by every instance and outlive the
 * activity. initParams must run before initListener, because the listeners are set on the buttons
 * and list it assigns.
 */
package com.bradedex.ichain.ui.present;

import android.widget.RadioButton;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.PresentInfo;
import com.bradedex.ichain.ui.present.adapter.PresentItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.present.PresentCallback;
import app.present.PresentMessageCallback;
import app.present.PresentModel;
import app.present.PresentPresenter;
import app.present.PresentResponseCallback;
import app.present.TabOneClickListener;
import app.present.TabTwoClickListener;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PresentActivity extends BaseActivity implements PresentCallback {

    /**
     * A value of 1 advances receivePage and any other value advances givePage; the value is also
     * sent as "direction" in the request body.
     */
    public static int direction = 1;
    public PresentPresenter presenter;

    public PullRecyclerView presentList;
    public RadioButton receiveButton;
    public RadioButton giveButton;
    public PresentItemAdapter presentAdapter;
    public List<PresentInfo> presents = new ArrayList<>();
    public static HashMap<Integer, List<PresentInfo>> presentCache;

    /**
     * The refresh listener sets these just before it sends a request.
     */
    public static boolean refreshing = false, loadingMore = false;
    /**
     * Pages are 1-based and each direction keeps its own counter, so switching tabs keeps the
     * other tab's position.
     */
    public static int receivePage = 1, givePage = 1;

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_present_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_present;

    }

    @Override
    public void initView() {
        // loadPresents reads this presenter and its model, so it must exist before the first
        // refresh fires.
        presenter = new PresentPresenter(this);
        // Each initView replaces the shared static cache with an empty map.
        presentCache = new HashMap<>();
        direction = 1;
    }

    @Override
    public void initListener() {
        receiveButton.setOnClickListener(new TabOneClickListener(this));
        giveButton.setOnClickListener(new TabTwoClickListener(this));
        presentList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                // The counter is pre-incremented before the request, so with receivePage at 3 page
                // 4 is requested and the counter stays at 4 whatever the response.
                loadingMore = true;
                if (direction == 1) {
                    loadPresents(PresentActivity.this, ++receivePage);
                } else {
                    loadPresents(PresentActivity.this, ++givePage);
                }

            }

            @Override
            public void onRefresh() {
                refreshing = true;
                if (direction == 1) {
                    // Resetting the counter means the next load-more asks for page 2.
                    receivePage = 1;
                    loadPresents(PresentActivity.this, 1);
                } else {
                    givePage = 1;
                    loadPresents(PresentActivity.this, 1);
                }

            }
        });

    }

    @Override
    public void initParams() {
        receiveButton = (RadioButton) findViewById(R.id.jk_activity_present_status_receive_btn);
        giveButton = (RadioButton) findViewById(R.id.jk_activity_present_status_give_btn);
        presentList = (PullRecyclerView) findViewById(R.id.jk_activity_present_product_list);
        presentAdapter = new PresentItemAdapter(this, R.layout.layout_present_list_item, presents);
        presentList.setAdapter(presentAdapter);
        presentList.setLayoutManager(new XLinearLayoutManager(this));
        presentList.setRefreshEnabled(true);
        presentList.enableLoadMore(true);
        presentList.setLoadEndTips(true, R.string.jk_loading_end_tips);
    }

    @Override
    public void initData() {
        // The null check skips the refresh when the list view was never bound.
        if (presentList != null) {
            presentList.autoRefresh();
        }
    }

    // requests one page of the present list for the current direction
    public static void loadPresents(PresentActivity activity, int page) {
        PresentPresenter presenter = activity.presenter;
        // The static direction is read at call time, so a tab change made before this call decides
        // which list is fetched.
        int direction = PresentActivity.direction;
        PresentModel model = presenter.model;
        PresentMessageCallback listener = new PresentMessageCallback(presenter);
        // A missing model throws NullPointerException here, before any request is built or sent.
        Objects.requireNonNull(model);
        PresentResponseCallback callback = new PresentResponseCallback(model, listener);
        HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        JSONObject object = NetworkAPI.createBaseJson();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before it.
        try {
            object.put("page", page);
            // The page size is fixed at 6, so page n covers items 6(n−1)+1 to 6n.
            object.put("pageSize", 6);
            object.put("direction", direction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        // The target URL comes from the COLLECT_LIB_PRESENT_LIST entry of NetworkAPI, not from the
        // actionUrls local.
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_PRESENT_LIST));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        // The result is delivered through callback, which passes it to the model and the message
        // listener built above.
        HttpClient.getInstance().send(false, request, callback);
    }
}
