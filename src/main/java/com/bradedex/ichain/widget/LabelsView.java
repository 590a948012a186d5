/*
 * Flow layout of display-only text chips. setLabels rebuilds the children from a string list, with
 * padding and margins sized in dp, and FlowLayout wraps the rows. selectType only decides whether
 * chips are clickable. It is read when chips are built, so it must be set before setLabels to take
 * effect.
 */
package com.bradedex.ichain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradedex.ichain.widget.flowlayout.FlowLayout;
import com.qiji.guanglian.R;

import java.util.List;

/**
 * Shows a list of short texts as chips that wrap into rows. With SelectType.NONE the chips only
 * show; they take no selection.
 */
public class LabelsView extends FlowLayout {
    public SelectType selectType = SelectType.NONE;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    /**
     * Replaces the chips with one per label; null shows none.
     */
    public void setLabels(List<String> labels) {
        // Old chips are removed first, so passing null also clears the view.
        removeAllViews();
        if (labels == null) return;
        int pad = dp(6);
        for (String label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(pad, dp(2), pad, dp(2));
            chip.setTextColor(getResources().getColor(R.color.core_label_text));
            chip.setBackgroundResource(R.drawable.core_label_bg);
            // With NONE, the only enum value, chips are not clickable.
            chip.setClickable(selectType != SelectType.NONE);
            // MarginLayoutParams is what FlowLayout's checkLayoutParams requires; the right and
            // bottom margins make the gaps between chips and between rows.
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            lp.bottomMargin = dp(4);
            addView(chip, lp);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5 + 0.5, truncated to 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public enum SelectType {
        NONE
    }
}
