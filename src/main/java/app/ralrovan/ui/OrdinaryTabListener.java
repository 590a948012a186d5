package app.ralrovan.ui;

import android.view.View;

import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

/**
 * Switches to tab 0. Only the collect tab is checked and only the collect list is visible, and the
 * count shows the ordinary number.
 */
public final class OrdinaryTabListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RalroVanActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        // The index is static, so the presenter reads it when a response arrives to pick which
        // list and count to update.
        RalroVanActivity.currentTab = 0;
        activity2.collectTab.setChecked(true);
        activity2.boxTab.setChecked(false);
        activity2.composeTab.setChecked(false);
        activity2.collectList.setVisibility(View.VISIBLE);
        activity2.boxList.setVisibility(View.GONE);
        activity2.composeList.setVisibility(View.GONE);
        CollectContent collectContent = activity2.collectContent;
        // collectContent is null until the first home response is handled, so the count shows 0
        // until then.
        activity2.productNumText.setText(String.valueOf(collectContent != null ? collectContent.getOrdinaryNum() : 0));
    }

    public OrdinaryTabListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
