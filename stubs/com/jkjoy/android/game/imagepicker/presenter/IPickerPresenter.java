// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the app's hooks into a pick
// (image loading, tips, dialogs, UI config, intercepts); handed to the picker screen in its intent.
package com.jkjoy.android.game.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.jkjoy.android.game.imagepicker.adapter.PickerItemAdapter;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.jkjoy.android.game.imagepicker.data.ProgressSceneEnum;

import java.io.Serializable;
import java.util.ArrayList;

import lib.sdk.android.game.picker.data.PickerCameraInfo;
import lib.sdk.android.game.picker.data.PickerItemClickInfo;
import lib.sdk.android.game.picker.ui.PickerUiConfig;

public interface IPickerPresenter extends Serializable {

    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    void overMaxCountTip(Context context, int maxCount);

    void overMaxSizeTip(Context context, double maxSize);

    void overVideoMaxDurationTip(Context context, long maxDuration);

    void lessVideoMinDurationTip(Context context, long minDuration);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene);

    void tip(Context context, String msg);

    /** true: the picker stays open on back. */
    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedList);

    /** true: the tap on item is not handled by the picker. */
    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectedList,
                               ArrayList<ImageItem> allList, BaseSelectConfig config, PickerItemAdapter adapter,
                               boolean isClickCheckBox, PickerItemClickInfo clickInfo);

    /** true: "done" does not finish the picker. */
    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig config);

    PickerUiConfig getUiConfig(Context context);

    boolean interceptCameraClick(Activity activity, PickerCameraInfo info);
}
