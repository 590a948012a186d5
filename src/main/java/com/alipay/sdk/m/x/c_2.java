/*
 * Abstract frame-layout base that keeps the hosting Activity and a version string set at
 * construction; a() reports whether that version is "v1".
 */
package com.alipay.sdk.m.x;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class c_2 extends FrameLayout {
    public static final int d = 0;

    public Activity b_3;
    public final String c;

    public boolean a() {
        return "v1".equals(c);
    }

    public abstract void c();

    public c_2(Activity activity, String version) {
        super(activity);
        this.b_3 = activity;
        this.c = version;
    }

    public abstract boolean b();
}
