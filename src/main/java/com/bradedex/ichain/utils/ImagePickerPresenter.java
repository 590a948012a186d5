/*
 * Gives an image picker its app-side behaviour: thumbnails are loaded through Glide, the selection
 * limit and progress are shown as a toast and a dialog, and the picker screens get their views and
 * colours. Every intercept hook returns false, and the size and video duration tips have empty
 * bodies. getUiConfig builds a fresh config on each call but also writes the static
 * PickerTheme.themeColor, which is shared beyond that config.
 */
package com.bradedex.ichain.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jkjoy.android.game.imagepicker.adapter.PickerItemAdapter;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.jkjoy.android.game.imagepicker.data.ProgressSceneEnum;
import com.jkjoy.android.game.imagepicker.presenter.IPickerPresenter;
import com.jkjoy.android.game.imagepicker.views.base.PickerControllerView;
import com.jkjoy.android.game.imagepicker.views.base.PickerFolderItemView;
import com.jkjoy.android.game.imagepicker.views.base.PickerItemView;
import com.jkjoy.android.game.imagepicker.views.base.PreviewControllerView;
import com.jkjoy.android.game.imagepicker.views.base.SingleCropControllerView;
import com.jkjoy.android.game.imagepicker.views.wx.WXBottomBar;
import com.jkjoy.android.game.imagepicker.views.wx.WXFolderItemView;
import com.jkjoy.android.game.imagepicker.views.wx.WXItemView;
import com.jkjoy.android.game.imagepicker.views.wx.WXPreviewControllerView;
import com.jkjoy.android.game.imagepicker.views.wx.WXSingleCropControllerView;
import com.jkjoy.android.game.imagepicker.views.wx.WXTitleBar;

import imagepicker.util.PickerUtils;
import lib.sdk.android.game.picker.PickerTheme;
import lib.sdk.android.game.picker.data.PickerCameraInfo;
import lib.sdk.android.game.picker.data.PickerItemClickInfo;
import lib.sdk.android.game.picker.ui.PickerUiConfig;
import lib.sdk.android.game.picker.ui.PickerViewFactory;

import java.util.ArrayList;

public class ImagePickerPresenter implements IPickerPresenter {
    @Override
    public void displayImage(View view, ImageItem imageItem, int size, boolean isGifSupport) {
        Object obj;
        if (imageItem.getUri() != null) {
            obj = imageItem.getUri();
        } else {
            obj = imageItem.path;
        }

        // With isGifSupport true the load prefers RGB_565 and is resized to size. Otherwise it
        // prefers ARGB_8888 at the source's original dimensions, so a size of 200 only takes
        // effect in the first case.
        DecodeFormat format = isGifSupport ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        RequestOptions options = new RequestOptions()
                .format(format);

        Glide.with(view.getContext())
                .load(obj)
                .apply(options)
                .override(isGifSupport ? size :
                        Target.SIZE_ORIGINAL).into((ImageView) view);
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        // The message states the selection limit, so a maxCount of 9 reports that at most 9 files
        // may be chosen.
        tip(context, "最多选择" + maxCount + "个文件");
    }

    @Override
    public void overMaxSizeTip(@Nullable Context context, double maxSize) {

    }

    @Override
    public void overVideoMaxDurationTip(@Nullable Context context, long videoDuration) {

    }

    @Override
    public void lessVideoMinDurationTip(@Nullable Context context, long videoMinDuration) {

    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum scene) {
        // The crop scene gets a cropping message and every other scene a loading message. The
        // returned dialog is what the caller uses to dismiss it.
        return ProgressDialog.show(activity, null, scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public void tip(Context context, String tip) {
        // A null context shows nothing. The toast is built on the application context rather than
        // the passed one.
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> currentSelectedImages) {
        // Returning false means this presenter does not take over the cancel action.
        return false;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity context, ImageItem imageItem, ArrayList<ImageItem> currentSelectedImages, ArrayList<ImageItem> totalImages, BaseSelectConfig selectConfig, PickerItemAdapter adapter, boolean isAdd, @Nullable PickerItemClickInfo info) {
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> currentSelectedImages, BaseSelectConfig selectConfig) {
        return false;
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        PickerUiConfig wxConfig = new PickerUiConfig();

        // This is a static field set on every call, so it changes the theme colour for any picker
        // that reads it, not only this config.
        PickerTheme.themeColor = Color.parseColor("#09C768");
        wxConfig.statusBarLightMode = true;
        wxConfig.backgroundColor = Color.parseColor("#F5F5F5");
        wxConfig.titleBarColor = Color.BLACK;
        wxConfig.titleTextColor = Color.BLACK;

        wxConfig.bottomBarColor = Color.BLACK;
        // Picker grid rows hold two thumbnails each.
        wxConfig.columnCount = 2;
        // Stays 0 when context is null. Otherwise it becomes 100dp converted by dp2px.
        wxConfig.bottomBarHeight = 0;

        wxConfig.previewBackgroundColor = Color.BLACK;
        if (context != null)
            wxConfig.bottomBarHeight = PickerUtils.dp2px(context, 100.0F);

        // The picker calls this factory to build its title bar, bottom bar, folder items, grid
        // items, preview controller and crop controller. Each method returns a new view.
        wxConfig.viewFactory = new PickerViewFactory() {
            @Override
            public PickerControllerView createBottomBar(Context context) {
                return new WXBottomBar(context);
            }

            @Override
            public PickerFolderItemView createFolderItemView(Context context) {
                return new WXFolderItemView(context);
            }

            @Override
            public PickerItemView createItemView(Context context) {
                WXItemView itemView = new WXItemView(context);
                // Grid cells get a dark grey background behind the thumbnail.
                itemView.setBackgroundColor(Color.parseColor("#303030"));
                return itemView;
            }

            @Override
            public PreviewControllerView createPreviewController(Context context) {
                return new WXPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView createSingleCropController(Context context) {
                return new WXSingleCropControllerView(context);
            }

            @Override
            public PickerControllerView createTitleBar(Context context) {
                return new WXTitleBar(context);
            }
        };
        return wxConfig;
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, PickerCameraInfo cameraInfo) {
        // Camera clicks are not intercepted.
        return false;
    }
}
