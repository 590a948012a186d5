/*
 * Lets the user confirm or cancel a pending payment check: initView binds the two buttons,
 * initData copies the order id from PayResultActivity.skuInfo into the static orderId, and
 * initListener hands each button to a listener built with this fragment.
 */
package com.bradedex.ichain.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.qiji.guanglian.R;

import app.pay.PayCancelClickListener;
import app.pay.PayCheckQueryListener;

public class PayCheckFragment extends BaseFragment{

    /**
     * Static and shared; it becomes an empty string when PayResultActivity.skuInfo is null.
     */
    public static String orderId;

    public Button cancelButton;

    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_check;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        // The cast requires the host to be PayResultActivity, otherwise it throws
        // ClassCastException.
        PayResultActivity activity = (PayResultActivity) getActivity();
        assert activity != null;
        PaySKUInfo skuInfo = PayResultActivity.skuInfo;
        orderId = skuInfo != null ? skuInfo.getOrderId() : "";
    }

    @Override
    public void initListener() {
        cancelButton.setOnClickListener(new PayCancelClickListener(this));
        submitButton.setOnClickListener(new PayCheckQueryListener(this));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        cancelButton = view.findViewById(R.id.jk_fragment_check_pay_cancel_btn);
        submitButton = view.findViewById(R.id.jk_fragment_check_pay_submit_btn);
    }
}
