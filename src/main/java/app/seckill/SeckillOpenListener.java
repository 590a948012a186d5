/*
 * Click handler that opens the seckill list screen, building the Intent from the fragment's host
 * activity and starting it through the fragment.
 */
package app.seckill;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.seckill.SeckillActivity;

/**
 * 打开秒杀列表listener
 */
public final class SeckillOpenListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public SeckillOpenListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.hostActivity, SeckillActivity.class));
    }
}
