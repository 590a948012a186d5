/*
 * Loads the next product page. It sets isLoading before advancing page and requesting, so
 * MainHandler appends the reply instead of replacing the list.
 */
package app.seckill;

import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.home.LoadMoreListener;

/**
 * 首页加载下一页商品任务
 */
public class ScheduledRefreshTask implements Runnable {

    public final LoadMoreListener owner;

    public ScheduledRefreshTask(LoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.homeFragment.isLoading = true;
        HomeFragment fragment = this.owner.homeFragment;
        fragment.page = fragment.page + 1;
        this.owner.homeFragment.requestProductList();
    }
}
