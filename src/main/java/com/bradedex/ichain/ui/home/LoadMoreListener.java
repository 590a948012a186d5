/*
 * Passes each load-more request from the product list to a new ScheduledRefreshTask, run at once,
 * which gets this listener and through it the home fragment.
 */
package com.bradedex.ichain.ui.home;

import app.seckill.ScheduledRefreshTask;
import com.jkjoy.android.game.core.widget.pullrecyclerview.LoadMoreRecyclerView;

public class LoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreListener {
    public final HomeFragment homeFragment;

    public LoadMoreListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLoadMore() {
        new ScheduledRefreshTask(this).run();
    }

}
