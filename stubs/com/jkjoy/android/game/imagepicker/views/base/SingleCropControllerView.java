// Stand-in for the maker's unpublished image picker SDK (no registry serves it): a view of the picker
// screen made by PickerViewFactory (a plain container in the stand-in).
package com.jkjoy.android.game.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class SingleCropControllerView extends FrameLayout {
    public SingleCropControllerView(Context context) {
        super(context);
    }
}
