/*
 * Shows the user's orders under four status tabs over one pull-to-refresh list, six orders per
 * page. Tab changes, pulls and load-more all write the static selectedStatus and page fields.
 * queryOrders then builds a request from those fields and sends it with an OrderListCallback built
 * on the OrderListController's state. Lists cached per status in ordersByStatus are shown directly
 * on a tab switch instead of being reloaded. The presenter and the cache map are created in
 * initData, and both the tab listener and queryOrders rely on them.
 */
package com.bradedex.ichain.ui.trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.bradedex.ichain.ui.trade.adapter.OrderListAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.service.ServiceProxy;
import app.trade.orderlist.CloseClickListener;
import app.trade.orderlist.CancelPayTask;
import app.trade.orderlist.OrderListController;
import app.trade.orderlist.FragmentHost;
import app.trade.orderlist.OrderListState;
import app.trade.orderlist.OrderListCallback;
import app.trade.orderlist.OrderListMessageCallback;
import app.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class OrderListFragment extends BaseFragment implements FragmentHost {

    public final int[] tabTitles = {
            R.string.jk_trade_order_status_all,
            R.string.jk_trade_order_status_paid,
            R.string.jk_trade_order_status_paying,
            R.string.jk_trade_order_status_cancel};
    /**
     * Parallel to tabTitles by index: tab 0 sends status 0 (all), tab 1 status 4, tab 2 status 1
     * and tab 3 status 9.
     */
    public final int[] tabStatuses = {0, 4, 1, 9};

    public TabLayout tabLayout;

    public OrderListController presenter;
    public OrderListAdapter adapter;
    public PullRecyclerView recyclerView;

    /**
     * This paging and loading state is static and shared by every instance of the fragment;
     * initData resets selectedStatus to 0, matching the first tab.
     */
    public static int selectedStatus = 1;
    public static boolean isRefreshing = false;
    public static boolean isLoadingMore = false;
    public static int page = 1;

    /**
     * Per-status cache of loaded orders: a null entry means that status has not been loaded, and
     * an empty list means it loaded with no orders.
     */
    public static HashMap<Integer, List<Order>> ordersByStatus;
    public List<Order> orders = new ArrayList<Order>();

    // Handles order cancel events on the UI thread; kept in a field, as the bus holds it weakly
    public ServiceProxy cancelReceiver = new ServiceProxy() {
            @Subscribe(event = 14)
            public void cancel(String orderId) {
                // runOnUiThread runs the task at once when already on the main thread and
                // otherwise posts it there.
                OrderListFragment.this.getActivity().runOnUiThread(new CancelPayTask(OrderListFragment.this, orderId));
            }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initData() {
        selectedStatus = 0;
        presenter = new OrderListController(this);
        ordersByStatus = new HashMap<>();
    }

    @Override
    public void initView(View baseView, Bundle savedInstanceState) {
        tabLayout = baseView.findViewById(R.id.jk_trade_tab_layout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        recyclerView = baseView.findViewById(R.id.jk_fragment_order_list);
        adapter = new OrderListAdapter(getContext(), R.layout.layout_trade_list_item, orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new XLinearLayoutManager(getContext()));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadEndTips(true, R.string.jk_loading_end_tips);

        @SuppressLint("InflateParams")
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_list_empty_view, null);
        emptyView.findViewById(R.id.jk_layout_order_list_empty_view_btn).setOnClickListener(new CloseClickListener(this));
        // The empty view is given explicit match-parent params because it was inflated without a
        // parent.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedStatus = tabStatuses[tab.getPosition()];
                // A page still on its way for the tab being left ends here; its reply is dropped.
                isRefreshing = isLoadingMore = false;
                recyclerView.finishRefresh();
                recyclerView.finishLoadMore();

                if (ordersByStatus.get(selectedStatus) != null) {
                    // Resume paging after the pages already in the cached list (six orders per page).
                    page = Math.max(1, (ordersByStatus.get(selectedStatus).size() + 6 - 1) / 6);
                    // An empty cached list hides the footer, so only the empty view shows.
                    if (ordersByStatus.get(selectedStatus).size() == 0) {
                        adapter.setFooterVisible(false);
                    }
                    adapter.setData(ordersByStatus.get(selectedStatus));
                }else {
                    // There is no cached list for this status, so a fresh load is started.
                    recyclerView.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // page is advanced before sending, so queryOrders asks for the next page of the
                // selected status.
                page++;
                queryOrders(OrderListFragment.this);
            }

            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                page = 1;
                isRefreshing = true;
                queryOrders(OrderListFragment.this);
            }
        });
    }

    @Override
    public void initParams() {
    }

    public void refreshData() {
        recyclerView.autoRefresh();
    }

    public static void queryOrders(OrderListFragment fragment) {
        // The presenter is read from the given fragment, so that fragment must already have run
        // initData.
        OrderListController presenter = fragment.presenter;
        OrderListState model = presenter.state;
        OrderListMessageCallback callback = new OrderListMessageCallback(presenter);
        Objects.requireNonNull(model);
        // status 0 means all orders, so no status filter is sent
        ArrayList<Integer> statusList = new ArrayList<>();
        if (selectedStatus != 0) {
            statusList.add(Integer.valueOf(selectedStatus));
        }
        OrderQueryRequest request = new OrderQueryRequest();
        request.setStatusList(statusList);
        request.setPage(page);
        // This page size must stay equal to the 6 used to compute page on tab switches.
        request.setPageSize(6);
        NetworkAPI.getOrderList(request, new OrderListCallback(model, callback));
    }

    public boolean isActivityFinishing() {
        // Returns false when the fragment is detached and getActivity returns null.
        return getActivity() != null && getActivity().isFinishing();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a refresh of the list for the selected tab.
        recyclerView.autoRefresh();
    }
}
