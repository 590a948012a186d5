/*
 * Shows the signed-in user's wish list as a two-column pull-to-refresh grid and opens a product's
 * detail screen when an item is tapped. initParams builds the grid and adapter over wishList, and
 * initView creates the WishPresenter. loadWishList posts a paged request whose WishListCallback
 * reports back through that presenter. Every resume and every pull-down sets the refresh flag and
 * resets to page 1, while load-more sets its own flag and advances the page. The page number and
 * both flags are static, so all instances share them and they outlive the activity.
 */
package com.bradedex.ichain.ui.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.WishList;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.bradedex.ichain.ui.wish.adapter.WishItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.qiji.guanglian.R;

import app.util.RequestHelper;
import app.ichain.config.DeviceInfoStore;
import app.pay.order.EventReporter;
import e.e.b.h.wish.WishListCallback;
import e.e.b.h.wish.WishPresenter;
import e.e.b.h.wish.WishView;
import app.session.UserSession;
import app.notch.NotchUtils;
import app.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WishActivity extends BaseActivity implements WishView {

    public TextView totalNumTv;
    public PullRecyclerView recyclerView;
    /**
     * The adapter is built over this list in initParams. Item clicks read the adapter's dataList
     * rather than this field.
     */
    public List<WishList.CollectData> wishList = new ArrayList<>();
    public WishItemAdapter adapter;
    public WishPresenter presenter;
    public static boolean isRefresh = false; //是否刷新（下拉刷新）
    public static boolean isLoadMore = false; //是否加载更多
    /**
     * The page number sent as "page". onLoadMore increments it before requesting, and onRefresh
     * and onResume reset it to 1.
     */
    public static int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wish;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return "心愿单";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Until this runs, loadWishList finds no presenter and sends nothing.
        presenter = new WishPresenter(this);
    }

    @Override
    public void initListener() {
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's data list, so it must match what the grid
                // currently shows.
                bundle.putInt("spu_id",((WishList.CollectData) adapter.dataList.get(position)).getSpuId());
                // Besides the tapped item's spu_id, the detail screen receives the session's user
                // info, the user agent and the notch flag through this bundle.
                bundle.putSerializable("user_info", UserSession.SingletonHolder.instance.userInfo);
                bundle.putSerializable("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
                bundle.putBoolean("is_notch", NotchUtils.getNotchInfo(WishActivity.this).notchScreen);

                Context context = WishActivity.this;
                int requestCode = ProductDetailActivity.DETAIL_REQUEST_CODE;
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, ProductDetailActivity.class);
                // Started without waiting for a result, so nothing comes back directly; onResume
                // reloads the list when the user returns.
                context.startActivity(intent);
            }
        });
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                page++;
                loadWishList();
            }

            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                loadWishList();
            }
        });
    }

    @Override
    public void initParams() {
        totalNumTv = findViewById(R.id.jk_activity_wish_total_num);
        recyclerView = findViewById(R.id.jk_activity_wish_product_list);
        adapter = new WishItemAdapter(this, R.layout.layout_wish_product_list_item, wishList);
        recyclerView.setAdapter(adapter);
        // Two columns, so a full page of 6 items fills three rows.
        recyclerView.setLayoutManager(new XGridLayoutManager(this, 2));
        recyclerView.setRefreshEnabled(true);
        // Reports event id 41 each time initParams runs.
        EventReporter.reportEventId(41);
    }

    /**
     * 加载心愿单列表数据
     */
    public final void loadWishList() {
        // Read into a local; if initView has not created the presenter yet, the whole request is
        // skipped.
        WishPresenter presenter = this.presenter;
        if (presenter != null) {
            // Captured once, so the request carries the page as of this call, for example 3 after
            // two load-more scrolls from page 1.
            int currentPage = page;
            WishListCallback callback = new WishListCallback(presenter);
            HashMap<NetworkAPI.Action, String> actionMap = NetworkAPI.urlMap;
            HealthyHashMap headers = RequestHelper.createHeaders(false);
            JSONObject params = NetworkAPI.createBaseJson();
            try {
                params.put("page", currentPage);
                // Each request asks for a fixed page size of 6 items.
                params.put("pageSize", 6);
                params.put("identityType", 5);
                params.put("identifier", UserSession.SingletonHolder.instance.userInfo.getUid());
                params.put("channelId", DeviceInfoStore.DeviceInfoStoreHolder.instance.getChannelId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The parameters go out as a JSON body. The headers come from createHeaders(false),
            // and the request is built as a POST to the WISH_LIST endpoint.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = headers;
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.WISH_LIST));
            builder.body = body;
            JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            // The list is not returned from here; results reach the presenter through the
            // callback.
            HttpClient.getInstance().send(false, request, callback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, for example back from product detail, reloads from page 1.
        isRefresh = true;
        page = 1;
        loadWishList();
    }
}
