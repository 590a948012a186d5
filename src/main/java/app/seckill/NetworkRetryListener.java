/*
 * Handles a retry click on the home screen's no-network state. When the host activity reports a
 * connection, it shows the refresh layout, hides the error tips and calls initParams to reload.
 * Otherwise it keeps the error tips visible and the content hidden.
 */
package app.seckill;

import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.home.HomeFragment;

/**
 * 无网络时的重试listener
 */
public final class NetworkRetryListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public NetworkRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkAPI.isNetworkAvailable(this.fragment.hostActivity)) {
            this.fragment.refreshLayout.setVisibility(View.VISIBLE);
            this.fragment.networkErrorTips.setVisibility(View.GONE);
            this.fragment.initParams();
        } else {
            this.fragment.networkErrorTips.setVisibility(View.VISIBLE);
            this.fragment.refreshLayout.setVisibility(View.GONE);
        }
    }
}
