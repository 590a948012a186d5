// Stand-in for the BannerViewPager library (com.zhpan; no registry here serves it): holds the banner's options
// (field a, also returned by a()).
package com.zhpan.bannerview.manager;

public class BannerManager {
    public final BannerOptions a = new BannerOptions();

    public BannerOptions a() {
        return a;
    }
}
