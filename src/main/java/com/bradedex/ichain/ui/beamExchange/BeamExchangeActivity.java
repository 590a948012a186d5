package com.bradedex.ichain.ui.beamExchange;

import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;
import com.qiji.guanglian.R;

/**
 * Points exchange screen, opened from the missions page: shows the points the user holds.
 */
public class BeamExchangeActivity extends BaseActivity {
    public TextView pointNumText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beam_exchange;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_beam_exchange_title);
    }

    @Override
    public void initParams() {
        pointNumText = findViewById(R.id.jk_activity_beam_exchange_point_num);
    }

    @Override
    public void initView() {
        // The missions page keeps the points it shows up to date after each claim.
        pointNumText.setText(String.valueOf(ActiveBeamActivity.userScore));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initExtra() {
        finish();
    }
}
