/*
 * A VideoView whose measurement ignores the video's own size and takes whatever size the parent
 * offers, so the video area fills the space the layout gives it.
 */
package com.bradedex.ichain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DefindVideoView extends VideoView {
    public DefindVideoView(Context context)
    {
        this(context, null);
    }

    public DefindVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public DefindVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED.
        final int width = getDefaultSize(0, widthMeasureSpec);
        final int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
