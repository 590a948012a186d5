package com.bradedex.ichain.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import flowlayout.tag.TagAdapter;

/**
 * A FlowLayout filled from a TagAdapter: one tag view per data item, shown selected when its
 * position is among the adapter's selected positions.
 */
public class TagFlowLayout extends FlowLayout {
    public TagAdapter adapter;
    public OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.data.size(); i++) {
            View tagView = adapter.getView(this, i, adapter.data.get(i));
            tagView.setSelected(adapter.selectedPositions.contains(i));
            addView(tagView);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
    }
}
