// Stand-in for the maker's unpublished image picker SDK (no registry serves it): a bar of the picker screen
// (title bar, bottom bar) that the picker fills with its title or buttons.
package com.jkjoy.android.game.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerControllerView extends FrameLayout {
    public PickerControllerView(Context context) {
        super(context);
    }
}
