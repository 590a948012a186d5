// Stand-in for the maker's unpublished image picker SDK (no registry serves it): where a saved
// media file ended up (content uri and file path). Used by imagepicker.util.PickerUtils.
package com.jkjoy.android.game.imagepicker.bean;

import android.net.Uri;

public class UriPathInfo {
    public Uri uri;
    public String absolutePath;

    public UriPathInfo(Uri uri, String absolutePath) {
        this.uri = uri;
        this.absolutePath = absolutePath;
    }
}
