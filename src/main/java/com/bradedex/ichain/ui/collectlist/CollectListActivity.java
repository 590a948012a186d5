/*
 * Shows one of two lists in a pull-to-refresh RecyclerView, chosen by the "list_type" extra. Type
 * 1 pages through collected SKUs with CollectListAdapter; any other value loads one SPU's box
 * contents into BoxListAdapter, with load-more turned off. initParams copies the extras into
 * static fields and wires the views and adapter, initListener maps refresh and load-more to
 * loadList, and initData asks for the first refresh. loadList reads presenter, which initView
 * creates, so initView must have run before any refresh. The static fields are shared by every
 * instance of this activity, so opening a new one overwrites the type, id and page of any earlier
 * one.
 */
package com.bradedex.ichain.ui.collectlist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.BoxDetail;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.collectlist.adapter.BoxListAdapter;
import com.bradedex.ichain.ui.collectlist.adapter.CollectListAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.ichain.config.DeviceInfoStore;
import app.session.UserSession;
import app.collect.list.callback.BoxCallback;
import app.collect.list.callback.BoxDetailCallback;
import app.collect.list.callback.CollectListController;
import app.collect.list.callback.CollectListView;
import app.collect.list.callback.CollectNetwork;
import app.collect.list.callback.OpenBoxCallback;
import app.collect.list.callback.OpenBoxContentCallback;
import app.collect.list.callback.SkuListCallback;
import app.collect.list.callback.BoxListCallback;
import app.notch.ClickThrottle;
import app.notch.NotchUtils;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectListActivity extends BaseActivity implements CollectListView {
    public TextView numText, descText;
    public PullRecyclerView recyclerView;
    public CollectListController presenter;

    public List<CollectSku> skuList = new ArrayList<>();
    public CollectListAdapter collectListAdapter;

    public List<BoxDetail.SkusBean> boxSkuList = new ArrayList<>();
    public BoxListAdapter boxListAdapter;

    /**
     * The list mode, ids, page cursor and request flags are static, and loadList reads them rather
     * than instance state.
     */
    public static int listType = 1;
    public static int skuNum = 0;
    public static int spuId = 0;
    public static String spuName;
    /**
     * pageNum is the 1-based page for the type 1 request. Refresh resets it to 1 and each
     * load-more adds one, so a refresh followed by two load-mores requests page 3.
     */
    public static int pageNum = 1;

    /**
     * Both flags are raised by the refresh and load-more listeners before each request; this class
     * does not lower them.
     */
    public static boolean isRefreshing;
    public static boolean isLoadingMore;

    /**
     * Starts the request for the current mode. Results go through the presenter's network object
     * to the callback wrappers, not back into this method.
     */
    public static void loadList(CollectListActivity activity) {
        if (listType == 1) {
            CollectListController controller = activity.presenter;
            int page = pageNum;
            CollectNetwork network = controller.network;
            BoxListCallback listener = new BoxListCallback(controller);
            // Type 1 asks for the current page of collected SKUs; the first argument and the 6 are
            // passed through as given.
            NetworkAPI.getRalroVanSkuList(1, page, 6, new SkuListCallback(network, listener));
        } else {
            // Any other type fetches the box contents of spuId in a single POST, with no paging.
            CollectListController controller = activity.presenter;
            int id = spuId;
            CollectNetwork network = controller.network;
            BoxDetailCallback listener = new BoxDetailCallback(controller);
            BoxCallback callback = new BoxCallback(network, listener);
            HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
            HealthyHashMap headers = RequestHelper.createHeaders(true);
            JSONObject params = NetworkAPI.createBaseJson();
            // A JSONException is only printed, so the request is still sent, but without spuId.
            try {
                params.put("spuId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = headers;
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_BOX_CONTENT));
            builder.body = body;
            // Sends a POST with the headers from createHeaders(true) and the JSON body built
            // above.
            JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            HttpClient.getInstance().send(false, request, callback);
        }
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return spuName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    public void initView() {
        presenter = new CollectListController(this);
    }

    @Override
    public void initListener() {
        // Load-more advances the page while refresh restarts at page 1. Both reuse loadList, which
        // picks the request by listType.
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                pageNum++;
                loadList(CollectListActivity.this);
            }

            @Override
            public void onRefresh() {
                isRefreshing = true;
                pageNum = 1;
                loadList(CollectListActivity.this);
            }
        });
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // Missing extras fall back to list type 1, zero SKUs and SPU id 0; spu_name may be null.
        listType = intent.getIntExtra("list_type", 1);
        skuNum = intent.getIntExtra("sku_num", 0);
        spuId = intent.getIntExtra("spu_id", 0);
        spuName = intent.getStringExtra("spu_name");

        TextView textView = findViewById(R.id.jk_ich_title_bar_tv_title);
        descText = findViewById(R.id.jk_activity_activity_collect_list_product_desc);
        numText = findViewById(R.id.jk_activity_activity_collect_list_product_num);
        // Shows the count passed in the intent, not the size of the loaded list.
        numText.setText(String.valueOf(skuNum));
        recyclerView = findViewById(R.id.jk_activity_ralrovan_product_list);

        // In type 1 the title comes from a string resource, replacing any spu_name extra.
        if (listType == 1) {
            spuName = getString(R.string.jk_collect_lib_title);
            collectListAdapter = new CollectListAdapter(this, R.layout.layout_collect_list_item, skuList);
            recyclerView.setAdapter(collectListAdapter);
            // Click positions index skuList, so the results must fill this same list object that
            // the adapter was given.
            collectListAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DeviceInfoStore deviceInfoStore = DeviceInfoStore.DeviceInfoStoreHolder.instance;
                    String ua = deviceInfoStore.getUserAgent();

                    Intent intent = new Intent(CollectListActivity.this, CollectDetailActivity.class);
                    intent.putExtra("sku_id", skuList.get(position).getSkuId());
                    intent.putExtra("ua", deviceInfoStore.getUserAgent());
                    UserSession.SingletonHolder singletonHolder = null;
                    intent.putExtra("user_info", singletonHolder.instance.userInfo);
                    intent.putExtra("is_notch", NotchUtils.getNotchInfo(getApplicationContext()).notchScreen);
                    startActivity(intent);
                }
            });
        } else {
            boxListAdapter = new BoxListAdapter(this, R.layout.layout_collect_list_item, boxSkuList);
            recyclerView.setAdapter(boxListAdapter);
            // Box contents arrive in one response, so load-more is disabled in this mode.
            recyclerView.enableLoadMore(false);
            boxListAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Ignores a click that ClickThrottle reports as a repeat, so one tap does not
                    // open a box twice.
                    if (ClickThrottle.isDoubleClick()) {
                        return;
                    }

                    // A box entry asks the server to open it by boxId, with an empty first
                    // argument. The result goes to OpenBoxContentCallback through the presenter.
                    if(boxSkuList.get(position).isBox()) {
                        int boxId = boxSkuList.get(position).getBoxId();
                        CollectListController controller = presenter;
                        CollectNetwork network = controller.network;
                        OpenBoxContentCallback listener = new OpenBoxContentCallback(controller);
                        NetworkAPI.openBox("", boxId, new OpenBoxCallback(network, listener));
                    }else {
                        // A SKU entry opens its detail only if its quantity is above zero; unowned
                        // entries do nothing on click.
                        if(boxSkuList.get(position).getQuantity() > 0) {
                            DeviceInfoStore deviceInfoStore = DeviceInfoStore.DeviceInfoStoreHolder.instance;

                            // Uses the same extras as the type 1 detail launch: sku_id, user
                            // agent, user info and the notch flag.
                            Intent intent = new Intent(CollectListActivity.this, CollectDetailActivity.class);
                            intent.putExtra("sku_id", boxSkuList.get(position).getSkuId());
                            intent.putExtra("ua", deviceInfoStore.getUserAgent());
                            UserSession.SingletonHolder singletonHolder = null;
                            intent.putExtra("user_info", singletonHolder.instance.userInfo);
                            intent.putExtra("is_notch", NotchUtils.getNotchInfo(CollectListActivity.this.getApplicationContext()).notchScreen);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        XLinearLayoutManager layoutManager = new XLinearLayoutManager(this, XLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // There is no direct loadList call here; the initial data depends on autoRefresh reaching
        // the refresh listener set in initListener.
        recyclerView.autoRefresh();
    }
}
