// Stand-in for the maker's unpublished image picker SDK (no registry serves it): a bar of the picker in
// its WeChat-like style.
package com.jkjoy.android.game.imagepicker.views.wx;

import android.content.Context;

import com.jkjoy.android.game.imagepicker.views.base.PickerControllerView;

public class WXBottomBar extends PickerControllerView {
    public WXBottomBar(Context context) {
        super(context);
    }
}
