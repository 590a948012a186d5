package app.ralrovan.ui;

import android.view.View;

import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

/**
 * Switches to tab 1, showing only the box list and the box count.
 */
public final class BoxTabListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RalroVanActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        RalroVanActivity.currentTab = 1;
        activity2.collectTab.setChecked(false);
        activity2.boxTab.setChecked(true);
        activity2.composeTab.setChecked(false);
        // Exactly one list is shown at a time.
        activity2.collectList.setVisibility(View.GONE);
        activity2.boxList.setVisibility(View.VISIBLE);
        activity2.composeList.setVisibility(View.GONE);
        CollectContent collectContent = activity2.collectContent;
        // Shows 0 until the home content has loaded and collectContent is set.
        activity2.productNumText.setText(String.valueOf(collectContent != null ? collectContent.getBoxNum() : 0));
    }

    public BoxTabListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
