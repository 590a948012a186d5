// Stand-in for the maker's unpublished SDK footer (no registry serves it): the last row of a
// LoadMoreRecyclerView, showing a loading indicator while a next page loads, or the end tips
// (loadEndTipsResId) once no more pages follow.
package com.jkjoy.android.game.core.widget.pullrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qiji.guanglian.R;

public class LoadMoreFooterView extends FrameLayout {

    /** String shown when the list has reached its end (0 = none). */
    public int loadEndTipsResId;

    private final LoadMoreRecyclerView owner;
    private final View progress;
    private final TextView text;
    private boolean loadingMore;

    public LoadMoreFooterView(Context context, LoadMoreRecyclerView owner) {
        super(context);
        this.owner = owner;
        LayoutInflater.from(context).inflate(R.layout.stub_load_more_footer, this, true);
        progress = findViewById(R.id.stub_load_more_progress);
        text = findViewById(R.id.stub_load_more_text);
        showEnd(false);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true while a next page is being loaded; false when it has arrived (or failed). */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        owner.updateFooter();
    }

    void showLoading() {
        progress.setVisibility(VISIBLE);
        text.setVisibility(VISIBLE);
        text.setText(R.string.stub_load_more_loading);
    }

    void showEnd(boolean withTips) {
        progress.setVisibility(GONE);
        if (withTips && loadEndTipsResId != 0) {
            text.setVisibility(VISIBLE);
            text.setText(loadEndTipsResId);
        } else {
            text.setVisibility(GONE);
        }
    }
}
