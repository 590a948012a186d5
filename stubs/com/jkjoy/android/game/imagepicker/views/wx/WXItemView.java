// Stand-in for the maker's unpublished image picker SDK (no registry serves it): a picker view in its
// WeChat-like style.
package com.jkjoy.android.game.imagepicker.views.wx;

import android.content.Context;

import com.jkjoy.android.game.imagepicker.views.base.PickerItemView;

public class WXItemView extends PickerItemView {
    public WXItemView(Context context) {
        super(context);
    }
}
