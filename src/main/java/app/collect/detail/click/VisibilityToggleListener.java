/*
 * Toggles an expandable section: each click flips the given container between shown and gone.
 */
package app.collect.detail.click;

import android.view.View;
import android.widget.LinearLayout;

import com.bradedex.ichain.ui.collectDetail.adapter.CollectDetailListAdapter;

/**
 * 展开区域切换
 */
public class VisibilityToggleListener implements View.OnClickListener {

    public final LinearLayout container;

    public VisibilityToggleListener(CollectDetailListAdapter adapter, LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding uses GONE, so
        // the section gives up its layout space.
        container.setVisibility(container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
