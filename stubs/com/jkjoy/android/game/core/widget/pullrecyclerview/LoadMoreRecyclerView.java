// Stand-in for the maker's unpublished SDK widget (no registry serves it): a RecyclerView that
// calls its OnLoadMoreListener when the user scrolls to the last row while more pages follow,
// and shows a footer row (loading indicator, or end tips once no more pages follow).
package com.jkjoy.android.game.core.widget.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecyclerView extends RecyclerView {

    /** Show the end tips in the footer once no more pages follow. */
    public boolean loadEndTipsEnabled;
    /** Last scroll state reported (SCROLL_STATE_IDLE = 0, DRAGGING, SETTLING). */
    public int currentScrollState;
    public final LoadMoreFooterView loadMoreFooter;

    private boolean loadMoreEnabled;
    private boolean hasMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooter();
        }
    };
    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreFooter = new LoadMoreFooterView(context, this);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            updateFooter();
        }
    }

    /** false once the last page has arrived. */
    public void setHasMore(boolean hasMore) {
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            updateFooter();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean canLoadMore() {
        return loadMoreEnabled && hasMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            if (adapter instanceof BaseRecyclerAdapter) {
                ((BaseRecyclerAdapter) adapter).setFooterView(loadMoreFooter);
            }
        }
        updateFooter();
    }

    /** Number of data rows (the footer row not counted). */
    int dataCount() {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof BaseRecyclerAdapter
                ? ((BaseRecyclerAdapter) adapter).getDataCount() : adapter.getItemCount();
    }

    /** Shows the footer row for the current state: loading, end tips (only under some rows), or none. */
    void updateFooter() {
        boolean loading = loadMoreFooter.isLoadingMore();
        boolean end = !canLoadMore() && loadEndTipsEnabled && loadMoreFooter.loadEndTipsResId != 0;
        if (loading) {
            loadMoreFooter.showLoading();
        } else {
            loadMoreFooter.showEnd(end);
        }
        Adapter adapter = getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setFooterVisible(loading || (end && dataCount() > 0));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        currentScrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            removeCallbacks(checkLoadMore);
            post(checkLoadMore);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx > 0 || dy > 0) {
            // may be called during a layout pass, when the adapter must not change
            removeCallbacks(checkLoadMore);
            post(checkLoadMore);
        }
    }

    /** Starts loading the next page when the last data row is on screen. */
    void checkLoadMore() {
        if (!canLoadMore() || loadMoreFooter.isLoadingMore() || onLoadMoreListener == null
                || getChildCount() == 0 || dataCount() == 0) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        int position = getChildAdapterPosition(last);
        if (position == NO_POSITION || position < dataCount() - 1) {
            return;
        }
        loadMoreFooter.setLoadingMore(true);
        onLoadMoreListener.onLoadMore();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
