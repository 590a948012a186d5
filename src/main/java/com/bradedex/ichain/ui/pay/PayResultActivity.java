/*
 * Hosts the payment check and payment result screens as two fragments in one container and
 * switches between them. initView builds the fragment list and sets the title, and initData reads
 * the "fragment_type", "pay_sku_info" and "order" extras into statics that the fragments read,
 * then shows the chosen fragment. The receiver maps event numbers to UI work: event 9 stores the
 * new Order and switches to the result fragment, while the other handlers post helper tasks
 * through runOnUiThread.
 */
package com.bradedex.ichain.ui.pay;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.qiji.guanglian.R;

import app.service.ServiceProxy;
import app.pay.ShowOrderCancelledTask;
import app.pay.ShowStringTask;
import app.pay.OpenPayUrlTask;
import app.pay.ShowToastTask;
import app.pay.ShowPayFailedTask;
import app.eventbus.Subscribe;

import java.util.ArrayList;

public class PayResultActivity extends BaseActivity {

    public TextView titleText;

    /**
     * Index 0 is the PayCheckFragment and index 1 the PayResultFragment; showFragment indexes this
     * list directly.
     */
    public ArrayList<Fragment> fragments;

    /**
     * Shared as statics with the fragments, which read them in their initData; missing extras
     * leave them null.
     */
    public static PaySKUInfo skuInfo;

    public static Order order;

    /** Kept here: the event bus holds its receivers only weakly. */
    public ServiceProxy receiver;

    public PayResultActivity() {
        receiver = new ServiceProxy() {

            @Subscribe(event = 9)
            public void paySuccess(Order order) {
                // The order is stored before switching because PayResultFragment reads
                // PayResultActivity.order when it initializes.
                PayResultActivity.order = order;
                showFragment(1);
            }

            @Subscribe(event = 10)
            public void payCancel() {
                runOnUiThread(new ShowPayFailedTask(PayResultActivity.this));
            }

            @Subscribe(event = 11)
            public void payFail(String errorMsg) {
                runOnUiThread(new ShowToastTask(PayResultActivity.this, errorMsg));
            }

            @Subscribe(event = 17)
            public void createOrderSuccess(Order order) {
                runOnUiThread(new OpenPayUrlTask(PayResultActivity.this, order));
            }

            @Subscribe(event = 8)
            public void createOrderFail(String errorMsg) {
                runOnUiThread(new ShowStringTask(PayResultActivity.this, errorMsg));
            }

            @Subscribe(event = 15)
            public void cancelSuccess() {
                runOnUiThread(new ShowOrderCancelledTask(PayResultActivity.this));
            }

            @Subscribe(event = 16)
            public void cancelFail(String errorMsg) {
                runOnUiThread(new ShowToastTask(PayResultActivity.this, errorMsg));
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public String getTitleText() {
        // Null here; initView sets the title bar text directly instead.
        return null;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void initListener() {}

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0, the check fragment; any value other than 0 or 1 makes showFragment throw
        // IndexOutOfBoundsException.
        int index = intent.getIntExtra("fragment_type", 0);
        skuInfo = (PaySKUInfo) intent.getSerializableExtra("pay_sku_info");
        order = (Order) intent.getSerializableExtra("order");
        showFragment(index);
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        fragments.add(new PayCheckFragment());
        fragments.add(new PayResultFragment());
        titleText = findViewById(R.id.jk_ich_title_bar_tv_title);
        titleText.setText(R.string.jk_pay_check_title);
    }

    /**
     * Hides every other added fragment, adds the target to the container if it is not yet added,
     * and shows it in one transaction; commitAllowingStateLoss lets this run even after the
     * activity state is saved, at the cost of the change being lost on restore.
     */
    public final void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        for (Fragment other : fragments) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            transaction.add(R.id.jk_activity_pay_container, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
