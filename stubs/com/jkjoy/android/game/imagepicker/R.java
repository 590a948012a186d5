// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the picker's
// resource table; its strings are the stand-in strings of the app (stub_*).
package com.jkjoy.android.game.imagepicker;

public final class R {
    public static final class string {
        public static final int picker_str_tip_mimeTypes_empty = com.qiji.guanglian.R.string.stub_picker_tip_mimetypes_empty;
    }
}
