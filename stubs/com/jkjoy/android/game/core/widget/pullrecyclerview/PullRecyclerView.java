// Stand-in for the maker's unpublished SDK widget (no registry serves it): a list with
// pull-to-refresh (SwipeRefreshLayout) around a LoadMoreRecyclerView, an optional empty view,
// and one listener for refresh and load-more.
package com.jkjoy.android.game.core.widget.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRecyclerView extends FrameLayout {

    public final SwipeRefreshLayout refreshLayout;
    public final LoadMoreRecyclerView recyclerView;

    private OnRecyclerRefreshListener onRecyclerRefreshListener;
    private View emptyView;
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new LoadMoreRecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRecyclerRefreshListener != null) {
                    onRecyclerRefreshListener.onRefresh();
                }
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // a page is not appended while the list is being reloaded
                if (refreshLayout.isRefreshing() || onRecyclerRefreshListener == null) {
                    recyclerView.loadMoreFooter.setLoadingMore(false);
                    return;
                }
                onRecyclerRefreshListener.onLoadMore();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.onRecyclerRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /** true while more pages may follow: scrolling to the end then calls onLoadMore. */
    public void enableLoadMore(boolean enabled) {
        recyclerView.setLoadMoreEnabled(enabled);
    }

    /** Shows the text resId under the list once load-more is off (no more pages). */
    public void setLoadEndTips(boolean show, int resId) {
        recyclerView.loadEndTipsEnabled = show;
        recyclerView.loadMoreFooter.loadEndTipsResId = resId;
        recyclerView.updateFooter();
    }

    /** Scrolls back to the first row and reloads as a pull would (showLoading). */
    public void autoRefresh() {
        recyclerView.scrollToPosition(0);
        showLoading();
    }

    /** Shows the list's loading state: the refresh indicator turns and the refresh listener reloads. */
    public void showLoading() {
        refreshLayout.setRefreshing(true);
        updateEmptyView();
        if (onRecyclerRefreshListener != null) {
            onRecyclerRefreshListener.onRefresh();
        }
    }

    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
        updateEmptyView();
    }

    public void finishLoadMore() {
        recyclerView.loadMoreFooter.setLoadingMore(false);
    }

    /** view is shown in place of the list while the list has no rows and is not refreshing. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            addView(view);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        boolean empty = recyclerView.dataCount() == 0 && !refreshLayout.isRefreshing();
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    public interface OnRecyclerRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
