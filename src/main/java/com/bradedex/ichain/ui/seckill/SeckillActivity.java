/*
 * Shows flash-sale time slots in a horizontal list and the products of the chosen slot in a
 * vertical list. initParams finds the views and builds adapters over seckills and spuDetails.
 * initListener wires refresh and clicks and dereferences those adapters and lists, so initParams
 * must run before it. onResume creates the presenter and fetches data, and both refresh listeners
 * call that presenter. Picking a slot copies its status and buy flag into static fields of
 * SeckillItemAdapter and swaps the product list; tapping a product opens ProductDetailActivity
 * with that slot.
 */
package com.bradedex.ichain.ui.seckill;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ichain.config.DeviceInfoStore;
import app.notch.NotchUtils;
import app.pay.order.EventReporter;
import e.e.b.h.seckill.SeckillPresenter;
import e.e.b.h.seckill.SeckillView;
import app.session.UserSession;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.SeckillDetail;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.bradedex.ichain.ui.seckill.adapter.SeckillItemAdapter;
import com.bradedex.ichain.ui.seckill.adapter.SeckillTimeAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends BaseActivity implements SeckillView {

    public SwipeRefreshLayout refreshLayout;
    public PullRecyclerView timeList;
    public PullRecyclerView seckillList;
    public List<Seckill> seckills = new ArrayList<>();
    /**
     * Given to seckillAdapter in initParams; a slot click refills this list in place instead of
     * replacing it, then notifies the adapter.
     */
    public List<SeckillDetail> spuDetails = new ArrayList<>();
    public SeckillItemAdapter seckillAdapter;
    public SeckillTimeAdapter timeAdapter;
    public SeckillPresenter presenter;
    public Seckill seckill;
    public static int selectedPosition;
    /**
     * Set only by a time-slot click and read when a product is opened, which passes it and its
     * status on as extras.
     */
    public Seckill selectedSeckill;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_seckill_detail_title);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

        // Pulling the outer layout refetches through the presenter assigned in onResume.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                presenter.fetchSeckills();
            }
        });

        // Both lists turn off their own refresh and load-more, leaving the outer
        // SwipeRefreshLayout as the pull gesture.
        seckillList.refreshLayout.setEnabled(false);
        seckillList.enableLoadMore(false);

        seckillList.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                presenter.fetchSeckills();
            }
        });

        seckillAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position > seckillAdapter.getDataCount()) return;
                // A flash-sale entry, as Home's flash row sends it: the selected time slot and its
                // status.
                SeckillDetail detail = (SeckillDetail) seckillAdapter.dataList.get(position);
                Intent intent = new Intent(SeckillActivity.this, ProductDetailActivity.class);
                intent.putExtra("spu_id", detail.getSpuId());
                intent.putExtra("seckill", selectedSeckill);
                intent.putExtra("is_seckill", true);
                intent.putExtra("spu_status", selectedSeckill.getStatus());
                // The user agent, session user info and notch flag travel as extras alongside the
                // product and slot.
                intent.putExtra("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
                intent.putExtra("user_info", UserSession.SingletonHolder.instance.userInfo);
                intent.putExtra("is_notch", NotchUtils.getNotchInfo(SeckillActivity.this).notchScreen);
                startActivity(intent);
            }
        });


        timeList.refreshLayout.setEnabled(false);
        timeList.enableLoadMore(false);

        timeAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions at or past the count are ignored; with 3 slots, only 0 to 2 select.
                if (position >= timeAdapter.getDataCount()) return;
                // Stores the selection in a static field, then rebinds every slot row against it.
                SeckillTimeAdapter.selectedPosition = position;
                timeAdapter.notifyDataSetChanged();
                selectedSeckill = (Seckill) timeAdapter.dataList.get(position);
                if (selectedSeckill == null) return;
                String status = selectedSeckill.getStatus();
                selectedSeckill.getSeckillId();
                // These statics are shared by all SeckillItemAdapter instances. They are set
                // before the notify below so the rebound product rows see the new slot's status
                // and buy flag.
                SeckillItemAdapter.saleStatus = selectedSeckill.getStatus();
                selectedSeckill.getSeckillNotice();
                SeckillItemAdapter.canBuy = selectedSeckill.isBuy();
                // Clearing and adding all replaces the previous slot's products instead of
                // appending to them.
                spuDetails.clear();
                spuDetails.addAll(selectedSeckill.getSpuJson());
                seckillAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        EventReporter.reportEventId(20);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.jk_seckill_detail_activity_refresh_layout);
        timeList = (PullRecyclerView) findViewById(R.id.jk_seckill_detail_time_list);
        seckillList = (PullRecyclerView) findViewById(R.id.jk_fragment_home_seckill_list);

        // Products use the home flash-sale row layout and slots use their own item layout.
        seckillAdapter = new SeckillItemAdapter(this, R.layout.layout_home_seckill_list_item, spuDetails);
        timeAdapter = new SeckillTimeAdapter(this, R.layout.layout_seckill_time_list_item, seckills);
        seckillList.setAdapter(seckillAdapter);
        timeList.setAdapter(timeAdapter);

        // Products scroll vertically and slots form a horizontal strip.
        seckillList.setLayoutManager(new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        timeList.setLayoutManager(new XLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is built on each resume, so data is fetched again every time the screen
        // returns to the foreground.
        presenter = new SeckillPresenter(this);
        presenter.fetchSeckills();
    }
}
