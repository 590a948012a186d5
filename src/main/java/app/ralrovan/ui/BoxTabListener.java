/*
 * Switches the collect library screen to its box tab when clicked. It records the tab in the
 * activity's static currentTab, checks only the box tab, shows only the box list and puts the box
 * count in the product number text.
 */
package app.ralrovan.ui;

import android.view.View;

import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

public final class BoxTabListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RalroVanActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Index 1 is the box tab. The presenter's handler reads currentTab to decide which list
        // finishes its refresh and which count is shown.
        RalroVanActivity.currentTab = 1;
        activity.collectTab.setChecked(false);
        activity.boxTab.setChecked(true);
        activity.composeTab.setChecked(false);
        // Exactly one list is shown at a time.
        activity.collectList.setVisibility(View.GONE);
        activity.boxList.setVisibility(View.VISIBLE);
        activity.composeList.setVisibility(View.GONE);
        CollectContent collectContent = activity.collectContent;
        // Until the home content arrives, collectContent is null and the count shows 0.
        activity.productNumText.setText(String.valueOf(collectContent != null ? collectContent.getBoxNum() : 0));
    }

    public BoxTabListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
