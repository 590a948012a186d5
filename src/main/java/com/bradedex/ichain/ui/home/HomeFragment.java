/*
 * Builds the home screen: an ad banner carousel, a list of seckill items and a paged product list,
 * all inside a swipe-to-refresh layout. initView must run before initListener, because the
 * listeners attach to views found there. initParams must run before initData or any refresh,
 * because it creates the presenter whose statusCalculate and callbacks receive every network
 * response. Requests go out through NetworkAPI and HttpClient, and their results come back through
 * callback objects that wrap the presenter, which drives this fragment through HomeView. Shared
 * state is the page counter, the seckill round and the lists handed to the adapters.
 */
package com.bradedex.ichain.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.AdContent;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.Product;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.SeckillDetail;
import com.bradedex.ichain.ui.home.adapter.BannerAdapter;
import com.bradedex.ichain.ui.home.adapter.ProductListAdapter;
import com.bradedex.ichain.ui.home.adapter.SeckillAdapter;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.LoadMoreRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import app.ichain.config.DeviceInfoStore;
import app.net.HttpClient;
import app.notch.NotchUtils;
import app.pay.order.EventReporter;
import app.seckill.HomePresenter;
import app.seckill.HomeView;
import app.seckill.LoginCallback;
import app.seckill.NetworkRetryListener;
import app.seckill.ProductInfoCallback;
import app.seckill.ProductListCallback;
import app.seckill.SeckillListCallback;
import app.seckill.SeckillMessageCallback;
import app.seckill.SeckillOpenListener;
import app.seckill.UserInfoCallback;
import app.session.UserSession;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements HomeView {

    public static final  int defaultValue = 0;

    public BannerViewPager<AdContent> bannerPager;
    public IndicatorView              indicatorView;
    public ImageView                  seckillStatusImage;
    public LoadMoreRecyclerView       productList;
    public TextView                   moreButton;

    public boolean             isLoading;
    public RecyclerView        seckillList;
    public TextView            networkErrorTips;
    public RelativeLayout      seckillContentLayout;
    public SwipeRefreshLayout  refreshLayout;
    /**
     * These three lists are handed to the adapters in initView; the seckill click listener reads
     * seckillDetails by adapter position, so that list's order must match the rows on screen.
     */
    public List<AdContent>     bannerList     = new ArrayList<>();
    public List<SeckillDetail> seckillDetails = new ArrayList<>();
    public List<Product>       products       = new ArrayList<>();
    /**
     * Starts null and is assigned outside this file; the seckill item click reads its id and
     * status, so seckill rows must only be clickable once it has been set.
     */
    public Seckill             seckill;
    /**
     * One-based page number sent by requestProductList; a pull-to-refresh sets it back to 1 before
     * asking for the first page again.
     */
    public int                 page           = 1;
    public ProductListAdapter  productAdapter;
    public HomePresenter       presenter;
    public SeckillAdapter      seckillAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        networkErrorTips = view.findViewById(R.id.jk_fragment_home_network_error_tips);
        refreshLayout = view.findViewById(R.id.jk_fragment_home_refresh_layout);
        indicatorView = view.findViewById(R.id.jk_fragment_home_indicator_view);

        bannerPager = view.findViewById(R.id.jk_fragment_home_banner_viewpager);
        // Registered so the pager receives this fragment's lifecycle events.
        getLifecycle().addObserver(bannerPager);
        // banner options are written straight into the pager's option fields
        bannerPager.k = new BannerAdapter();
        bannerPager.i.a().h = 8;
        bannerPager.i.a().i = 0.85F;
        bannerPager.i.a().f = 30;
        bannerPager.i.a().g = 30;
        bannerPager.i.a.e_4 = 10;
        bannerPager.l(500);
        bannerPager.i.a().j = 0;
        bannerPager.i(2);
        bannerPager.k(indicatorView);
        bannerPager.i.a().m.m = true;
        bannerPager.j(getResources().getColor(R.color.indicator_color),
                getResources().getColor(R.color.white));
        bannerPager.e_4 = new BannerViewPager.b() {};
        bannerPager.a();

        seckillContentLayout = view.findViewById(R.id.jk_fragment_home_seckill_content_layout);
        seckillStatusImage = view.findViewById(R.id.jk_fragment_home_seckill_status_img);
        moreButton = view.findViewById(R.id.jk_fragment_home_more);
        seckillList = view.findViewById(R.id.jk_fragment_home_seckill_list);

        // The seckill rows use a plain LinearLayoutManager, which is vertical by default, while
        // the product list below uses the library's XLinearLayoutManager so that its load-more
        // footer works.
        seckillAdapter = new SeckillAdapter(getContext(), R.layout.layout_home_seckill_list_item, seckillDetails);
        seckillList.setAdapter(seckillAdapter);
        seckillList.setLayoutManager(new LinearLayoutManager(getContext()));

        productList = view.findViewById(R.id.jk_ich_fragment_home_product_list);
        productAdapter = new ProductListAdapter(getActivity(), R.layout.layout_home_product_list_item, products);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        productList.setLayoutManager(layoutManager);
        productList.setAdapter(productAdapter);
        // Turns on the footer text shown when no more products load, and sets the string it shows.
        productList.loadEndTipsEnabled = true;
        productList.loadMoreFooter.loadEndTipsResId = R.string.jk_loading_end_tips;

        // Connectivity is checked only when the view is built. When offline, the error tips
        // replace the refresh layout, and tapping them goes to NetworkRetryListener.
        if (NetworkAPI.isNetworkAvailable(getContext())) {
            refreshLayout.setVisibility(View.VISIBLE);
            networkErrorTips.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            networkErrorTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initParams() {

        // The presenter is created here. Refresh, initData and requestProductList all use
        // presenter.statusCalculate, so none of them may run before initParams.
        presenter = new HomePresenter(this);
        // A saved login token is read from the "UserCenterShare" preferences; the empty default
        // means no one is logged in, and in that case no user-info request is made.
        SharedPreferences  sp = getActivity().getSharedPreferences("UserCenterShare", Context.MODE_PRIVATE);
        String resToken = sp.getString("token", "");
        if (!TextUtils.isEmpty(resToken)) {
            // The token is stored in the session under key 1 before the request, so later requests
            // built in the same session can use it.
            UserSession.SingletonHolder.instance.putValue(1, resToken);
            LoginCallback userInfoCallback = new LoginCallback(presenter, getActivity(), resToken);
            NetworkAPI.getUserDetailInfo(new UserInfoCallback(presenter.statusCalculate, userInfoCallback));
        }

        // Ads load whether or not a token was found.
        presenter.loadAds();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting page to 1 before requestProductList makes the refresh fetch the first
                // page rather than the next one.
                page = 1;

                // Old seckill rows are cleared first so the fresh seckill list is not added after
                // stale entries.
                seckillDetails.clear();
                requestProductList();

                presenter.loadAds();
                // The seckill list is always asked for page 1; its result goes through
                // SeckillListCallback to SeckillMessageCallback, which reports to the presenter.
                NetworkAPI.getSeckillList(1, new SeckillListCallback(presenter.statusCalculate, new SeckillMessageCallback(presenter)));
            }
        });

        moreButton.setOnClickListener(new SeckillOpenListener(this));
        networkErrorTips.setOnClickListener(new NetworkRetryListener(this));

        // Load-more is enabled here rather than in initView, so paging starts only once its
        // listener is attached.
        productList.setLoadMoreEnabled(true);
        productList.setOnLoadMoreListener(new LoadMoreListener(this));
        productAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // Analytics event 31 records which product was tapped and its one-based place on
                // the home page; for example, position 0 is sent as "1".
                AliYunEvent event = new AliYunEvent();
                event.setEventId(31);
                event.setSpuId(productAdapter.dataList.get(position).getSpuId());
                event.setSpuName(productAdapter.dataList.get(position).getSpuName());
                event.setHomePagePlace(String.valueOf(position + 1));
                EventReporter.reportEventWithUid(event);


                // The detail screen gets the product id plus the session user info, the stored
                // user agent and the notch flag, so it can open without querying these again.
                Bundle bundle = new Bundle();
                bundle.putInt("spu_id", productAdapter.dataList.get(position).getSpuId());
                bundle.putSerializable("user_info", UserSession.SingletonHolder.instance.userInfo);
                bundle.putSerializable("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
                bundle.putBoolean("is_notch", NotchUtils.getNotchInfo(getActivity()).notchScreen);
                Context activity = getActivity();
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(activity, ProductDetailActivity.class);
                activity.startActivity(intent);
            }
        });

        seckillAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // Analytics event 17 ties the tap to the current seckill round and to the item's
                // one-based place in the seckill list.
                AliYunEvent event = new AliYunEvent();
                event.setEventId(17);
                event.setSeckillId(seckill.getSeckillId());
                event.setSpuId(seckillDetails.get(position).getSpuId());
                event.setSpuName(seckillDetails.get(position).getSpuName());
                event.setSkuPlace(String.valueOf(position + 1));

                EventReporter.reportEventWithUid(event);

                // Unlike a normal product tap, this passes the whole seckill and its status with
                // is_seckill set to true, so the detail screen can show the product in seckill
                // mode.
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("spu_id", seckillDetails.get(position).getSpuId());
                intent.putExtra("seckill", seckill);
                intent.putExtra("is_seckill", true);
                intent.putExtra("spu_status", seckill.getStatus());
                intent.putExtra("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
                intent.putExtra("user_info", UserSession.SingletonHolder.instance.userInfo);
                intent.putExtra("is_notch", NotchUtils.getNotchInfo(getActivity()).notchScreen);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The first load asks for the current product page and for page 1 of the seckill list; the
        // ads were already requested in initParams.
        requestProductList();
        NetworkAPI.getSeckillList(1, new SeckillListCallback(presenter.statusCalculate, new SeckillMessageCallback(presenter)));
    }

    /**
     * Returns false when the fragment has no activity, so a detached fragment counts as not
     * finishing; only an attached activity that is finishing gives true.
     */
    public boolean isActivityFinishing() {
        return getActivity() != null && getActivity().isFinishing();
    }

    /**
     * Posts a JSON body with the base fields from createBaseJson plus page and a fixed pageSize of
     * 4 to the SPU_LIST action; with page 2 the body gains "page":2 and "pageSize":4.
     */
    public final void requestProductList() {
        ProductInfoCallback handler =
                new ProductInfoCallback(presenter.statusCalculate, new ProductListCallback(presenter));
        JSONObject params = NetworkAPI.createBaseJson();
        try {
            params.put("page", page);
            params.put("pageSize", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.SPU_LIST));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Event 12 is reported on every resume, not only on the first display.
        EventReporter.reportEventId(12);
    }
}
