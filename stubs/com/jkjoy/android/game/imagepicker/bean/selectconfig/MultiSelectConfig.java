// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the settings of a
// multi-image pick, including the images picked last time (shown selected again).
package com.jkjoy.android.game.imagepicker.bean.selectconfig;

import com.jkjoy.android.game.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class MultiSelectConfig extends BaseSelectConfig {

    private boolean showOriginalCheckBox;
    private int selectMode;
    private boolean defaultOriginal;
    private boolean singlePickAutoComplete;
    private boolean singlePickImageOrVideoType;
    private boolean singleCropCutNeedTop;
    private ArrayList<ImageItem> lastImageList = new ArrayList<>();

    public void setShowOriginalCheckBox(boolean showOriginalCheckBox) {
        this.showOriginalCheckBox = showOriginalCheckBox;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setDefaultOriginal(boolean defaultOriginal) {
        this.defaultOriginal = defaultOriginal;
    }

    /** With one image to pick, a tap completes the pick at once. */
    public boolean isSinglePickAutoComplete() {
        return singlePickAutoComplete;
    }

    public void setSinglePickAutoComplete(boolean singlePickAutoComplete) {
        this.singlePickAutoComplete = singlePickAutoComplete;
    }

    public void setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        this.singlePickImageOrVideoType = singlePickImageOrVideoType;
    }

    public void setSingleCropCutNeedTop(boolean singleCropCutNeedTop) {
        this.singleCropCutNeedTop = singleCropCutNeedTop;
    }

    public ArrayList<ImageItem> getLastImageList() {
        return lastImageList;
    }

    public void setLastImageList(ArrayList<ImageItem> lastImageList) {
        this.lastImageList = lastImageList;
    }

    @Override
    public boolean isSinglePickImageOrVideoType() {
        return singlePickImageOrVideoType;
    }
}
