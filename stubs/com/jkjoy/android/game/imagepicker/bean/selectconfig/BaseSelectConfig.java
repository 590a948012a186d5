// Stand-in for the maker's unpublished image picker SDK (no registry serves it): what a pick may
// select (count, types) and how the grid shows it.
package com.jkjoy.android.game.imagepicker.bean.selectconfig;

import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class BaseSelectConfig implements Serializable {

    private int maxCount = 1;
    private int columnCount = 4;
    private Set<MimeType> mimeTypes = new HashSet<>();
    private boolean showCamera;
    private boolean preview;
    private boolean canPreviewVideo;
    private double maxImageSize;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setCanPreviewVideo(boolean canPreviewVideo) {
        this.canPreviewVideo = canPreviewVideo;
    }

    public void setMaxImageSize(double maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    // Used by imagepicker.util.PickerUtils (selection checks). This stand-in shields no item and
    // sets no video limits.
    private boolean singlePickImageOrVideoType;
    private boolean videoSinglePick;
    private long maxVideoDuration = Long.MAX_VALUE;
    private long minVideoDuration;

    public boolean isShieldItem(ImageItem item) {
        return false;
    }

    public boolean isSinglePickImageOrVideoType() {
        return singlePickImageOrVideoType;
    }

    public boolean isVideoSinglePick() {
        return videoSinglePick;
    }

    public long getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public long getMinVideoDuration() {
        return minVideoDuration;
    }

    public double getMaxImageSize() {
        return maxImageSize;
    }
}
