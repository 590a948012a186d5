/*
 * Closes the give screen by finishing the held activity when clicked.
 */
package app.collect.give;

import android.view.View;

import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;

/**
 * 关闭页面。
 */
public final class FinishClickListener implements View.OnClickListener {

    public final CollectGiveActivity activity;

    public FinishClickListener(CollectGiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
