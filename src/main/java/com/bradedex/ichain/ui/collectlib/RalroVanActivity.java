/*
 * Runs the collection library screen, with two pull-to-refresh lists: collected products and
 * boxes, switched by two radio tabs. The presenter's fetchData loads the first page of each list.
 * Load-more raises a static page counter and requests the next page of 6, and refresh clears both
 * lists before fetching again. Tapping a product opens CollectDetailActivity with the sku id, ua
 * and user info extras that its initData reads.
 */
package com.bradedex.ichain.ui.collectlib;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.collectlib.adapter.CollectBoxItemAdapter;
import com.bradedex.ichain.ui.collectlib.adapter.CollectItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import support.app.core.analytics.AnalyticsReporter;
import support.app.core.report.ReportHelper;
import support.app.core.ui.collectlib.BoxListCallback;
import support.app.core.ui.collectlib.BoxListListener;
import support.app.core.ui.collectlib.BoxTabListener;
import support.app.core.ui.collectlib.CollectLibModel;
import support.app.core.ui.collectlib.CollectLibPresenter;
import support.app.core.ui.collectlib.CollectLibView;
import support.app.core.ui.collectlib.CollectTabListener;
import support.app.core.ui.collectlib.EmptyButtonListener;
import support.app.core.ui.collectlib.ProductListCallback;
import support.app.core.ui.collectlib.ProductListListener;
import support.app.core.user.UserSession;
import support.compiler.generated.outline.Outlines;
import support.sdk.game.core.kit.network.RequestDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RalroVanActivity extends BaseActivity implements CollectLibView {
    public CollectLibPresenter presenter;
    public PullRecyclerView productList;
    public PullRecyclerView boxList;
    public CollectItemAdapter productAdapter;
    public CollectBoxItemAdapter boxAdapter;
    public RadioButton collectTab;
    public RadioButton boxTab;
    public TextView productNumText;
    public LinearLayout tabLayout;
    public LinearLayout emptyView;
    public LinearLayout listLayout;
    public Button emptyButton;
    public CollectContent collectContent;
    public List<CollectSku> products = new ArrayList<>();
    public List<CollectContent.BoxSpu> boxes = new ArrayList<>();
    /**
     * These fields are static, so they are shared by every instance and keep their values if the
     * activity is recreated.
     */
    public static int selectedTab;
    /**
     * Page counters start at 1 and are raised before each load-more request, so the first
     * load-more asks for page 2.
     */
    public static int productPage = 1;
    public static int boxPage = 1;

    /**
     * Set true by either list's refresh and never cleared in this class.
     */
    public static boolean productReset;

    /**
     * Set true on each load-more of either list and never cleared in this class.
     */
    public static boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ralrovan;
    }

    @Override
    public void initViews() {
        collectTab = (RadioButton) findViewById(R.id.jk_activity_ralrovan_tab_collect_btn);
        boxTab = (RadioButton) findViewById(R.id.jk_activity_ralrovan_tab_box_btn);
        productNumText = (TextView) findViewById(R.id.jk_activity_ralrovan_product_num);
        tabLayout = (LinearLayout) findViewById(R.id.jk_activity_ralrovan_tab_layout);
        listLayout = (LinearLayout) findViewById(R.id.jk_activity_ralrovan_list_layout);
        emptyView = (LinearLayout) findViewById(R.id.jk_activity_ralrovan_empty_view);
        emptyButton = (Button) findViewById(R.id.jk_activity_ralrovan_empty_view_btn);
        productList = (PullRecyclerView) findViewById(R.id.jk_activity_ralrovan_product_list);
        productAdapter = new CollectItemAdapter(this, R.layout.layout_collect_list_item, products);
        productList.setAdapter(productAdapter);
        productList.setLayoutManager(new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both lists get the same setup: refresh and load-more on, plus an end-of-list tip.
        productList.refreshLayout.setEnabled(true);
        productList.setLoadMoreEnabled(true);
        productList.setLoadEndTips(true, R.string.jk_loading_end_tips);
        boxList = (PullRecyclerView) findViewById(R.id.jk_activity_ralrovan_box_list);
        boxAdapter = new CollectBoxItemAdapter(this, R.layout.layout_ralrovan_box_item, boxes);
        boxList.setAdapter(boxAdapter);
        boxList.setLayoutManager(new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        boxList.refreshLayout.setEnabled(true);
        boxList.setLoadMoreEnabled(true);
        boxList.setLoadEndTips(true, R.string.jk_loading_end_tips);
    }

    @Override
    public void loadData() {
        this.presenter = new CollectLibPresenter(this);
        this.presenter.fetchData();
        // Reports a page view with id 40 right after the first fetch starts.
        AnalyticsReporter.trackPageView(40);
    }

    @Override
    public void bindListeners() {
        collectTab.setOnClickListener(new CollectTabListener(this));
        boxTab.setOnClickListener(new BoxTabListener(this));
        productAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (products != null && products.get(position) != null) {
                    Intent intent = new Intent(RalroVanActivity.this, CollectDetailActivity.class);
                    // Sends the three extras CollectDetailActivity reads: sku_id, ua and
                    // user_info.
                    intent.putExtra("sku_id", products.get(position).getSkuId());

                    String ua = ReportHelper.Holder.INSTANCE.getUa();
                    intent.putExtra("ua", ua);

                    UserInfo userInfo = UserSession.Holder.INSTANCE.userInfo;
                    intent.putExtra("user_info", userInfo);

                    startActivity(intent);
                }
            }
        });
        productList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                int page = ++productPage;
                CollectLibPresenter libPresenter = RalroVanActivity.this.presenter;
                CollectLibModel model = libPresenter.model;
                ProductListListener listener = new ProductListListener(libPresenter);
                Objects.requireNonNull(model);
                // Product pages go through NetworkAPI.requestCollectList with a page size of 6,
                // and the reply returns to the presenter through ProductListListener.
                NetworkAPI.requestCollectList(page, 6, new ProductListCallback(model, listener));
            }

            @Override
            public void onRefresh() {
                // Clears both lists but resets only productPage; e.g. after two product load-mores
                // productPage is 3, and a box refresh leaves it at 3.
                productReset = true;
                products.clear();
                boxes.clear();
                productPage = 1;
                presenter.fetchData();
            }
        });
        boxList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Box pages are built inline: page and pageSize 6 are posted to
                // COLLECT_LIB_BOX_LIST through RequestDispatcher, and the reply reaches the
                // presenter through BoxListListener.
                int page = ++boxPage;
                CollectLibPresenter libPresenter = RalroVanActivity.this.presenter;
                CollectLibModel model = libPresenter.model;
                BoxListListener listener = new BoxListListener(libPresenter);
                Objects.requireNonNull(model);
                BoxListCallback callback = new BoxListCallback(model, listener);
                HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.actionUrls;
                HealthyHashMap headers = Outlines.newHeaderMap(true);
                JSONObject params = NetworkAPI.createParams();
                try {
                    params.put("page", page);
                    params.put("pageSize", 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.toString();
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = headers;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_BOX_LIST));
                builder.body = body;
                JKRequest request = Outlines.buildRequest(builder, JKRequest.Builder.Method.POST);
                RequestDispatcher.getInstance().enqueue(false, request, callback);
            }

            @Override
            public void onRefresh() {
                // Same clearing as the product refresh, but only boxPage goes back to 1.
                productReset = true;
                products.clear();
                boxes.clear();
                boxPage = 1;
                presenter.fetchData();
            }
        });
        emptyButton.setOnClickListener(new EmptyButtonListener(this));
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.jk_collect_lib_title);
    }

    @Override
    public void goBack() {
        // Closes the screen whenever BaseActivity calls goBack.
        finish();
    }

    @Override
    public void onDataLoaded() {
    }
}
