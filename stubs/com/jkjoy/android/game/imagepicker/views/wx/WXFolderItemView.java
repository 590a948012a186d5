// Stand-in for the maker's unpublished image picker SDK (no registry serves it): a picker view in its
// WeChat-like style.
package com.jkjoy.android.game.imagepicker.views.wx;

import android.content.Context;

import com.jkjoy.android.game.imagepicker.views.base.PickerFolderItemView;

public class WXFolderItemView extends PickerFolderItemView {
    public WXFolderItemView(Context context) {
        super(context);
    }
}
