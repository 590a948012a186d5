// Stand-in for the maker's unpublished SDK class (no registry serves it): a RecyclerView adapter
// over a list the caller hands in (kept by reference), one item layout, item clicks, and an
// optional footer row (the load-more footer of LoadMoreRecyclerView).
package com.jkjoy.android.game.core.widget.pullrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public Context context;
    public List<T> dataList;
    public final int layoutId;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private View footerView;
    private boolean footerVisible;
    private boolean hasData = true;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> dataList) {
        this.context = context;
        this.layoutId = layoutId;
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
    }

    /** Fills one item's views. */
    public abstract void convert(BaseViewHolder holder, T item);

    /** Binds the item at position; by default hands it to convert. */
    public void onBindItem(BaseViewHolder holder, T item, int position) {
        convert(holder, item);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    public int getDataCount() {
        return hasData ? dataList.size() : 0;
    }

    /** false shows no rows (the PullRecyclerView around it shows its empty view) until items are set again. */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        notifyDataSetChanged();
    }

    /** Shows the items of list (copied into this adapter's own list). */
    public void setData(List<T> list) {
        hasData = true;
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends items after the ones shown. */
    public void addItems(List<T> items) {
        hasData = true;
        if (items != null && !items.isEmpty()) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The view shown as the last row while the footer is visible (set by LoadMoreRecyclerView). */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean visible) {
        if (footerVisible != visible) {
            footerVisible = visible;
            if (footerView != null) {
                notifyDataSetChanged();
            }
        }
    }

    public boolean isFooterShown() {
        return footerView != null && footerVisible;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= getDataCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /** Makes the row holder for viewType (the footer row, or an item of layoutId); subclasses may override it. */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // the one footer view moves into a fresh row container each time a row is made
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            row.addView(footerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(row);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onRecyclerItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < getDataCount()) {
                    onRecyclerItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            ViewGroup row = (ViewGroup) holder.itemView;
            if (footerView.getParent() != row) {
                if (footerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                row.addView(footerView);
            }
            return;
        }
        onBindItem(holder, dataList.get(position), position);
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }
}
