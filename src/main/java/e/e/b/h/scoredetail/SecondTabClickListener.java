package e.e.b.h.scoredetail;

import android.view.View;

import com.bradedex.ichain.ui.scoreDetail.ScoreDetailActivity;
import com.bradedex.ichain.ui.scoreDetail.adapter.ScoreDetailItemAdapter;

/**
 * Switches to the expense tab (type 2). scoreType must be set before the cache lookup below,
 * because the lookup is keyed by it.
 */
public final class SecondTabClickListener implements View.OnClickListener {
    public final ScoreDetailActivity activity;

    public SecondTabClickListener(ScoreDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        // A page still on its way for the tab being left ends here; its reply is dropped.
        if (ScoreDetailActivity.scoreType != 2) {
            ScoreDetailActivity.isRefreshing = ScoreDetailActivity.isLoadingMore = false;
            this.activity.recyclerView.finishRefresh();
            this.activity.recyclerView.finishLoadMore();
        }
        ScoreDetailActivity.scoreType = 2;
        ScoreDetailItemAdapter.scoreSign = 2;
        this.activity.revenueTab.setChecked(false);
        this.activity.expenseTab.setChecked(true);
        if(ScoreDetailActivity.scoreCache.get(ScoreDetailActivity.scoreType) != null){
            //缓存的数据有无，控制无数据界面的显示/隐藏
            if(ScoreDetailActivity.scoreCache.get(ScoreDetailActivity.scoreType).size() == 0) this.activity.scoreAdapter.setHasData(false);
            this.activity.scoreAdapter.setData(ScoreDetailActivity.scoreCache.get(ScoreDetailActivity.scoreType));
            // Paging resumes after the pages already in the cached list (six records per page).
            ScoreDetailActivity.pageNumber = Math.max(1, (ScoreDetailActivity.scoreCache.get(ScoreDetailActivity.scoreType).size() + 6 - 1) / 6);
        }
        else{
            // Nothing is cached for this type yet, so only the loading state is shown here.
            this.activity.recyclerView.showLoading();
        }
    }

}
