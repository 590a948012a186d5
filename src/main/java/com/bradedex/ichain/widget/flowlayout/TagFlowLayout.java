package com.bradedex.ichain.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import flowlayout.tag.TagAdapter;

/**
 * FlowLayout filled from a TagAdapter: selected positions are shown selected, checked positions
 * (sold out / not selectable) are disabled.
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

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.data.size(); i++) {
            View view = adapter.getView(this, i, adapter.data.get(i));
            view.setSelected(adapter.selectedPositions.contains(i));
            view.setEnabled(!adapter.checkedPositions.contains(i));
            addView(view);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
    }
}
