// Stand-in for the BannerViewPager library (com.zhpan; no registry here serves it): how the page indicator
// draws: colours, style, slide mode, and whether it hides when there is only one page (m).
package com.zhpan.indicator.option;

import android.graphics.Color;

public class IndicatorOptions {
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_ROUND_RECT = 4;
    public static final int SLIDE_NORMAL = 0;
    public static final int SLIDE_SMOOTH = 2;

    public int normalSliderColor = 0x80FFFFFF;
    public int checkedSliderColor = Color.WHITE;
    public int indicatorStyle = STYLE_CIRCLE;
    public int slideMode = SLIDE_NORMAL;
    /** Hide the indicator while the banner has at most one page. */
    public boolean m;
}
