package app.present;

import android.view.View;

import com.bradedex.ichain.ui.present.PresentActivity;

/**
 * Switches to direction 2 and hands its cached list to presentAdapter.setData. When nothing is
 * cached, presentList.autoRefresh() is called instead.
 */
public final class TabTwoClickListener implements View.OnClickListener {

    public final PresentActivity activity;

    @Override
    public final void onClick(View view) {
        // 切换赠送TAB
        PresentActivity.direction = 2;
        activity.receiveButton.setChecked(false);
        activity.giveButton.setChecked(true);
        // Direction is set first because these lookups and PresentPresenter's cache writes both
        // key on it. An empty cached list also hides the footer.
        if (PresentActivity.presentCache.get(PresentActivity.direction) != null) {
            if (PresentActivity.presentCache.get(PresentActivity.direction).size() == 0) {
                activity.presentAdapter.setFooterVisible(false);
            }
            activity.presentAdapter.setData(PresentActivity.presentCache.get(PresentActivity.direction));
        } else {
            activity.presentList.autoRefresh();
        }
    }

    public TabTwoClickListener(PresentActivity activity) {
        this.activity = activity;
    }
}
