// Stand-in for the BannerViewPager library (com.zhpan; no registry here serves it): the pages of a banner.
// Subclasses give the page layout (c) and fill a page (a). With looping on and more than one
// page, the adapter repeats the pages so the banner can be swiped round without end.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Pages in a looping banner: enough to swipe in either direction for a very long time. */
    static final int LOOP_COUNT = 100_000;

    final List<T> data = new ArrayList<>();
    boolean looping = true;
    BannerViewPager<T> pager;

    /** Fills the page of data (at position of pageSize pages). */
    public abstract void a(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** Layout of a page of this view type. */
    public abstract int c(int viewType);

    public int getRealCount() {
        return data.size();
    }

    int getRealPosition(int position) {
        int size = data.size();
        return size == 0 ? 0 : position % size;
    }

    @Override
    public int getItemCount() {
        return looping && data.size() > 1 ? LOOP_COUNT : data.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(c(viewType), parent, false);
        // a ViewPager2 page fills the pager
        page.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        final int realPosition = getRealPosition(position);
        a(holder, data.get(realPosition), realPosition, data.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null && pager.e_4 != null) {
                    pager.e_4.onPageClick(realPosition);
                }
            }
        });
    }
}
