/*
 * Shows the user's collection library in three tabs, one for ordinary SKUs, one for boxes and one
 * for composed SKUs, each a PullRecyclerView whose adapter wraps one of the activity's lists. The
 * page counters and the refresh and load-more flags are static, so they are shared across
 * instances and survive the activity being recreated. onResume and any tab's pull-to-refresh reset
 * all three page counters to 1 and reload everything through the presenter's requestHome.
 * Load-more advances only the page counter of its own tab. Ordinary and compose pages then go
 * through loadCollectPage with types 1 and 5, while box pages are requested directly as a JSON
 * POST.
 */
package com.bradedex.ichain.ui.ralrovan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.ralrovan.adapter.CollectBoxItemAdapter;
import com.bradedex.ichain.ui.ralrovan.adapter.CollectItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.util.RequestHelper;
import app.ralrovan.ui.BackClickListener;
import app.ralrovan.ui.BoxSkuListCallback;
import app.ralrovan.ui.BoxTabListener;
import app.ralrovan.ui.CollectBoxListCallback;
import app.ralrovan.ui.CollectSkuListCallback;
import app.ralrovan.ui.CollectView;
import app.ralrovan.ui.ComposeTabListener;
import app.ralrovan.ui.OrdinaryTabListener;
import app.ralrovan.ui.RalroVanPresenter;
import app.ralrovan.ui.RequestContext;
import app.ralrovan.ui.SkuListCallback;
import app.ichain.config.DeviceInfoStore;
import app.pay.order.EventReporter;
import app.session.UserSession;
import app.net.HttpClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RalroVanActivity extends BaseActivity implements CollectView {
    /**
     * Static flags set to true just before a reload or a next-page request is sent.
     */
    public static boolean isRefreshing, isLoadingMore;
    public static int currentTab;
    /**
     * One-based page counters, one per tab; each load-more increments its own counter before the
     * request reads it.
     */
    public static int collectPage = 1, boxPage = 1, composePage = 1;
    public RalroVanPresenter presenter;
    public RadioButton collectTab, boxTab, composeTab;
    public TextView productNumText;
    public LinearLayout tabLayout, emptyLayout, listLayout;
    public Button emptyButton;
    public PullRecyclerView collectList, boxList, composeList;
    public CollectItemAdapter collectAdapter, composeAdapter;
    public CollectBoxItemAdapter boxAdapter;

    public CollectContent collectContent;
    /**
     * Backing lists passed to the adapters in initParams, so clearing one here also empties what
     * its adapter shows.
     */
    public List<CollectSku> collectSkus = new ArrayList<>();
    public List<CollectSku> composeSkus = new ArrayList<>();
    public List<CollectContent.BoxSpu> boxSpus = new ArrayList<>();

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_collect_lib_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ralrovan;
    }

    @Override
    public void initView() {
        // Resets the static tab index, which would otherwise keep the value left by an earlier
        // instance.
        currentTab = 0;
        presenter = new RalroVanPresenter(this);
        EventReporter.reportEventId(40);
    }

    @Override
    public void initListener() {
        collectTab.setOnClickListener(new OrdinaryTabListener(this));
        boxTab.setOnClickListener(new BoxTabListener(this));
        composeTab.setOnClickListener(new ComposeTabListener(this));

        collectAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions at or past the data count have no SKU behind them and are ignored;
                // with 6 SKUs loaded, a tap reported at position 6 does nothing.
                if (position >= collectAdapter.getDataCount()) {
                    return;
                }
                Intent intent = new Intent(RalroVanActivity.this, CollectDetailActivity.class);
                // Only the SKU id, user agent and session user info are passed, so the detail
                // screen reloads the SKU by id.
                intent.putExtra("sku_id", ((CollectSku) collectAdapter.dataList.get(position)).getSkuId());
                intent.putExtra("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
                intent.putExtra("user_info", UserSession.SingletonHolder.instance.userInfo);
                startActivity(intent);
            }
        });

        composeAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position >= composeAdapter.getDataCount()) {
                    return;
                }
                Intent intent = new Intent(RalroVanActivity.this, CollectDetailActivity.class);
                intent.putExtra("sku_id", ((CollectSku) composeAdapter.dataList.get(position)).getSkuId());
                intent.putExtra("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
                intent.putExtra("user_info", UserSession.SingletonHolder.instance.userInfo);
                startActivity(intent);
            }
        });

        collectList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // The counter is incremented first so loadCollectPage reads the new value; from
                // page 1 this requests page 2.
                collectPage++;
                loadCollectPage(RalroVanActivity.this, 1);
            }

            // A refresh on any tab clears all three backing lists, not just this one, so all three
            // pages are reset before reloading through requestHome.
            @Override
            public void onRefresh() {
                isRefreshing = true;
                collectSkus.clear();
                boxSpus.clear();
                composeSkus.clear();
                collectPage = boxPage = composePage = 1;
                presenter.requestHome();
            }
        });

        boxList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // The pre-increment stores the new page in a local, so the request asks for page 2
                // after the first page.
                int page = ++boxPage;

                // request the next page of the box list
                RalroVanPresenter boxPresenter = presenter;
                RequestContext state = boxPresenter.state;
                BoxSkuListCallback boxCallback = new BoxSkuListCallback(boxPresenter);
                // The network response goes to CollectBoxListCallback, which also holds the
                // presenter's RequestContext and passes results on to BoxSkuListCallback.
                CollectBoxListCallback callback = new CollectBoxListCallback(state, boxCallback);
                HealthyHashMap params = RequestHelper.createHeaders(true);
                JSONObject object = NetworkAPI.createBaseJson();
                // If a put fails, the exception is only printed and the request is still sent with
                // whatever fields were added.
                try {
                    object.put("page", page);
                    // Uses the same page size of 6 as loadCollectPage, so all three tabs page in
                    // steps of six.
                    object.put("pageSize", 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                object.toString();
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = params;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_BOX_LIST));
                builder.body = body;
                JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                HttpClient.getInstance().send(false, request, callback);
            }

            @Override
            public void onRefresh() {
                // Same full reset as the ordinary tab, so a refresh on the box tab also reloads
                // the other two tabs.
                isRefreshing = true;
                collectSkus.clear();
                boxSpus.clear();
                composeSkus.clear();
                collectPage = boxPage = composePage = 1;
                presenter.requestHome();
            }
        });

        composeList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // Only the compose counter moves; loadCollectPage chooses composePage because type
                // 5 is passed.
                composePage++;

                loadCollectPage(RalroVanActivity.this, 5);
            }

            @Override
            public void onRefresh() {
                // Same full reset as the other tabs, so a refresh here also empties the ordinary
                // and box lists.
                isRefreshing = true;
                collectSkus.clear();
                boxSpus.clear();
                composeSkus.clear();
                collectPage = boxPage = composePage = 1;
                presenter.requestHome();
            }
        });

        emptyButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        collectTab = findViewById(R.id.jk_activity_ralrovan_tab_collect_btn);
        boxTab = findViewById(R.id.jk_activity_ralrovan_tab_box_btn);
        composeTab = findViewById(R.id.jk_activity_ralrovan_tab_compose_btn);
        productNumText = findViewById(R.id.jk_activity_ralrovan_product_num);

        tabLayout = findViewById(R.id.jk_activity_ralrovan_tab_layout);
        listLayout = findViewById(R.id.jk_activity_ralrovan_list_layout);
        emptyLayout = findViewById(R.id.jk_activity_ralrovan_empty_view);
        emptyButton = findViewById(R.id.jk_activity_ralrovan_empty_view_btn);

        collectList = this.findViewById(R.id.jk_activity_ralrovan_product_list);
        // The ordinary and compose tabs share the adapter class and item layout and differ only in
        // the list they wrap.
        collectAdapter = new CollectItemAdapter(this, R.layout.layout_collect_list_item, collectSkus);
        collectList.setAdapter(collectAdapter);
        collectList.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Pull-to-refresh and load-more are turned on per list, with the same end-of-list tip on
        // all three.
        collectList.refreshLayout.setEnabled(true);
        collectList.enableLoadMore(true);
        collectList.setLoadEndTips(true, R.string.jk_loading_end_tips);

        boxList = this.findViewById(R.id.jk_activity_ralrovan_box_list);
        boxAdapter = new CollectBoxItemAdapter(this, R.layout.layout_ralrovan_box_item, boxSpus);
        boxList.setAdapter(boxAdapter);
        boxList.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        boxList.refreshLayout.setEnabled(true);
        boxList.enableLoadMore(true);
        boxList.setLoadEndTips(true, R.string.jk_loading_end_tips);

        composeList = this.findViewById(R.id.jk_activity_ralrovan_compose_list);
        composeAdapter = new CollectItemAdapter(this, R.layout.layout_collect_list_item, composeSkus);
        composeList.setAdapter(composeAdapter);
        composeList.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        composeList.refreshLayout.setEnabled(true);
        composeList.enableLoadMore(true);
        composeList.setLoadEndTips(true, R.string.jk_loading_end_tips);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null until initView runs, so a reload is only sent once it exists.
        // Unlike onRefresh, the lists are not cleared here, only the three page counters are
        // reset.
        if ( presenter != null) {
            isRefreshing = true;
            collectPage = 1;
            boxPage = 1;
            composePage = 1;
            presenter.requestHome();
        }
    }

    /**
     * Static helper used by the ordinary and compose load-more handlers: it takes the page from
     * composePage when type is 5 and from collectPage for any other type, for example collectPage
     * 3 with type 1. The request is passed through the presenter's RequestContext to a
     * SkuListCallback for that type.
     */
    public static void loadCollectPage(RalroVanActivity instance, int type) {
        RalroVanPresenter presenter = instance.presenter;
        int page = type == 5 ? composePage : collectPage;
        RequestContext state = presenter.state;
        SkuListCallback callback = new SkuListCallback(presenter, type);
        // Asks for six items per page, the same size the box list uses.
        NetworkAPI.getRalroVanSkuList(type, page, 6, new CollectSkuListCallback(state, callback));
    }
}
