package app.seckill;

import com.bradedex.ichain.ui.home.HomeFragment;

/**
 * 首页加载下一页商品任务
 */
public class ScheduledRefreshTask implements Runnable {

    public final HomeFragment.LoadMoreListener owner;

    public ScheduledRefreshTask(HomeFragment.LoadMoreListener owner) {
        this.owner = owner;
    }

    /**
     * Sets loading before requesting the next page, so the response is appended to the list
     * instead of replacing it.
     */
    @Override
    public void run() {
        this.owner.fragment.loading = true;
        HomeFragment fragment = this.owner.fragment;
        fragment.page = fragment.page + 1;
        this.owner.fragment.requestProductList();
    }
}
