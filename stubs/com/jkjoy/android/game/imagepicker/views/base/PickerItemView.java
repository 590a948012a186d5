// Stand-in for the maker's unpublished image picker SDK (no registry serves it): one cell of the picker
// grid: a square image and a mark shown while it is selected.
package com.jkjoy.android.game.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import lib.sdk.android.game.picker.PickerTheme;
import lib.sdk.android.game.picker.utils.FastClickChecker;

public class PickerItemView extends FrameLayout {

    public final ImageView imageView;
    private final View selectMark;

    public PickerItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int markSize = FastClickChecker.dpToPx(context, 20);
        selectMark = new View(context);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(PickerTheme.themeColor);
        mark.setStroke(FastClickChecker.dpToPx(context, 2), Color.WHITE);
        selectMark.setBackground(mark);
        LayoutParams markParams = new LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END);
        markParams.setMargins(markSize / 4, markSize / 4, markSize / 4, markSize / 4);
        addView(selectMark, markParams);
        setSelectState(false);
    }

    public void setSelectState(boolean selected) {
        selectMark.setVisibility(selected ? VISIBLE : GONE);
        imageView.setAlpha(selected ? 0.6f : 1f);
    }
}
