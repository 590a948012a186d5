/*
 * Switches the collect library screen to its ordinary tab when clicked. It sets currentTab to 0,
 * checks only the collect tab, shows only the collect list and puts the ordinary count in the
 * product number text.
 */
package app.ralrovan.ui;

import android.view.View;

import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

public final class OrdinaryTabListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RalroVanActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Tab 0 makes the handler show getOrdinaryNum and finish refreshes on collectList.
        RalroVanActivity.currentTab = 0;
        activity.collectTab.setChecked(true);
        activity.boxTab.setChecked(false);
        activity.composeTab.setChecked(false);
        activity.collectList.setVisibility(View.VISIBLE);
        activity.boxList.setVisibility(View.GONE);
        activity.composeList.setVisibility(View.GONE);
        CollectContent collectContent = activity.collectContent;
        // A null collectContent, before the home content has loaded, shows 0.
        activity.productNumText.setText(String.valueOf(collectContent != null ? collectContent.getOrdinaryNum() : 0));
    }

    public OrdinaryTabListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
