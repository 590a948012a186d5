/*
 * Hosts the order list in its container. A fragment the fragment manager already holds for that
 * container is reused; otherwise a new OrderListFragment is created and added, and the fragment is
 * then shown.
 */
package com.bradedex.ichain.ui.trade;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradedex.ichain.base.BaseActivity;
import com.qiji.guanglian.R;

public class TradeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade;
    }

    @Override
    public void initParams() {}

    @Override
    public void initListener() {}

    @Override
    public void initData() {}

    @Override
    public String getTitleText() {
        return "我的交易";
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // After recreation, the fragment manager may already hold a fragment restored into this
        // container.
        Fragment listFragment = fm.findFragmentById(R.id.jk_activity_trade_container);
        if (listFragment == null) {
            listFragment = new OrderListFragment();
        }
        // A fragment restored by the fragment manager is already added and is reused here.
        if (!listFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(listFragment).commit();
            transaction.add(R.id.jk_activity_trade_container, listFragment);
        }
        transaction.show(listFragment);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // that this change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
