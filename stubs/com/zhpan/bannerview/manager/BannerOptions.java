// Stand-in for the BannerViewPager library (com.zhpan; no registry here serves it): the banner's settings, set
// field by field: h page style (8 = neighbours shown, scaled by i), f/g left/right reveal widths
// (px), e_4 page margin (px), j orientation (0 horizontal, 1 vertical), m the indicator's options.
package com.zhpan.bannerview.manager;

import com.zhpan.indicator.option.IndicatorOptions;

public class BannerOptions {
    public static final int PAGE_STYLE_NORMAL = 0;
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    public int h = PAGE_STYLE_NORMAL;
    public float i = 0.85f;
    public int f;
    public int g;
    public int e_4;
    public int j;
    public IndicatorOptions m = new IndicatorOptions();
    public int scrollDuration = 500;
    public int interval = 3000;
    public boolean autoPlay = true;
    public boolean looping = true;
}
