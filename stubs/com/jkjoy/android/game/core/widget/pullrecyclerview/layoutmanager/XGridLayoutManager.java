// Stand-in for the maker's unpublished SDK class (no registry serves it): a GridLayoutManager
// whose footer row (BaseRecyclerAdapter.TYPE_FOOTER) spans the full width.
package com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;

public class XGridLayoutManager extends GridLayoutManager {

    private RecyclerView.Adapter adapter;

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        init();
    }

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        init();
    }

    private void init() {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter != null && adapter.getItemViewType(position) == BaseRecyclerAdapter.TYPE_FOOTER
                        ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }
}
