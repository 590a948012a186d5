// Stand-in for the maker's unpublished image picker SDK (no registry serves it): one picked image,
// with its file path and content uri on the device.
package com.jkjoy.android.game.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
    public String uri;
    public String mimeType;

    public ImageItem() {
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    // Used by imagepicker.util.PickerUtils (selection checks): duration in ms, size in bytes.
    public long duration;
    public long size;
    public int width;
    public int height;

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isOver2KImage() {
        return width > 2048 || height > 2048;
    }
}
