// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the image types a
// pick may be limited to; toString() is the mime type string.
package com.jkjoy.android.game.imagepicker.bean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif");

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> of(MimeType... types) {
        return new HashSet<>(Arrays.asList(types));
    }

    @Override
    public String toString() {
        return mimeType;
    }

    // Used by imagepicker.util.PickerUtils (saving to the gallery).
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public String getSuffix() {
        return mimeType.substring(mimeType.indexOf('/') + 1);
    }
}
