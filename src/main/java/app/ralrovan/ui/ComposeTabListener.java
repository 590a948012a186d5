/*
 * Switches the collect library screen to its compose tab when clicked. It sets currentTab to 2,
 * checks only the compose tab, shows only the compose list and puts the compose count in the
 * product number text.
 */
package app.ralrovan.ui;

import android.view.View;

import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

public final class ComposeTabListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RalroVanActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The handler treats any currentTab other than 0 or 1 as the compose tab when it picks a
        // count or a list to finish refreshing.
        RalroVanActivity.currentTab = 2;
        activity.collectTab.setChecked(false);
        activity.boxTab.setChecked(false);
        activity.composeTab.setChecked(true);
        activity.collectList.setVisibility(View.GONE);
        activity.boxList.setVisibility(View.GONE);
        activity.composeList.setVisibility(View.VISIBLE);
        CollectContent collectContent = activity.collectContent;
        // A null collectContent, before the home content has loaded, shows 0.
        activity.productNumText.setText(String.valueOf(collectContent != null ? collectContent.getComposeNum() : 0));
    }

    public ComposeTabListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
