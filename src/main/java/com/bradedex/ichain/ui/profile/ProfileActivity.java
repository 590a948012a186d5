/*
 * Shows the signed-in user's nickname, formatted registration time, id and avatar from the
 * UserSession singleton, and wires its clicks to handler objects built with this activity.
 * openImagePicker is the path to a new avatar: with storage permission it builds a one-image
 * JPEG/PNG picker configuration, keeps the callback, presenter and selected images in the shared
 * PickState singleton, and starts MultiImagePickerActivity through a headless PRouter fragment;
 * without it, a dialog leads to a permission request. onRequestPermissionsResult closes the loop
 * by calling openImagePicker again on a grant or offering the app settings screen on a denial.
 */
package com.bradedex.ichain.ui.profile;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.utils.ImagePickerPresenter;
import com.jkjoy.android.game.imagepicker.activity.multi.MultiImagePickerActivity;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.MimeType;
import com.jkjoy.android.game.imagepicker.bean.PickerError;
import com.jkjoy.android.game.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.jkjoy.android.game.imagepicker.helper.launcher.PRouter;
import com.jkjoy.android.game.imagepicker.presenter.IPickerPresenter;
import com.qiji.guanglian.R;

import app.common.ImageUploadListener;
import app.common.PickState;
import app.notch.ClickThrottle;
import app.popup.ConfirmInputDialog;
import app.session.UserSession;
import app.profile.handlers.AddressOpenClick;
import app.profile.handlers.LogoutClick;
import app.profile.handlers.ProfileController;
import app.profile.handlers.ProfileEditClick;
import app.profile.handlers.ProfileHost;
import app.profile.handlers.ProfileRefreshClick;
import app.profile.handlers.ProfileSaveClick;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;
import app.kit.android.base.picker.builder.PickerBuilder;
import app.kit.android.base.picker.result.ResultCallbackWrapper;
import app.kit.android.base.picker.utils.AppSettingsLauncher;

import java.util.ArrayList;
import java.util.Set;

public class ProfileActivity extends BaseActivity implements ProfileHost {

    public TextView avatarEditText, nickNameText, registerTimeText, userIdText;

    public ShapeableImageView avatarImage;

    public ImageView nickNameEditButton;

    public RelativeLayout logoutLayout, addressLayout;

    public ProfileController presenter;

    /**
     * Requested with request code 100 from the permission dialog in openImagePicker, the same code
     * onRequestPermissionsResult checks for.
     */
    public static final String[] storagePermissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * Read once from UserSession in initData; when it is null the views keep what the layout gives
     * them.
     */
    public UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.jk_profile_title);
    }

    @Override
    public void initData() {
        // Everything below writes to the view fields bound in initView; if they are still null,
        // setText throws NullPointerException.
        presenter = new ProfileController(this);
        userInfo = UserSession.SingletonHolder.instance.userInfo;
        if (userInfo != null) {
            nickNameText.setText(userInfo.getNickName());
            registerTimeText.setText(PickerUtils.formatTime(userInfo.getCreatDateTime(), "yyyy-MM-dd HH:mm:ss"));
            userIdText.setText(userInfo.getUid());
            // A null or empty profile URL skips Glide entirely, so the avatar keeps the layout's
            // image; otherwise the default avatar icon shows until the load finishes.
            if (!TextUtils.isEmpty(userInfo.getProfileUrl())) {
                Glide.with(this)
                        .load(userInfo.getProfileUrl())
                        .placeholder(R.mipmap.icon_default_avater)
                        .into(avatarImage);
            }
        }
    }

    @Override
    public void initListener() {
        avatarImage.setOnClickListener(new ProfileRefreshClick(this));
        avatarEditText.setOnClickListener(new ProfileSaveClick(this));
        nickNameEditButton.setOnClickListener(new ProfileEditClick(this));
        logoutLayout.setOnClickListener(new LogoutClick(this));
        addressLayout.setOnClickListener(new AddressOpenClick(this));
    }

    @Override
    public void initParams() { }

    @Override
    public void initView() {
        avatarImage = findViewById(R.id.jk_profile_user_img);
        avatarEditText = findViewById(R.id.jk_profile_user_img_edit_txt);
        nickNameEditButton = findViewById(R.id.jk_activity_profile_nick_name_edit);
        nickNameText = findViewById(R.id.jk_activity_profile_nick_name_txt);
        registerTimeText = findViewById(R.id.jk_activity_profile_register_time_txt);
        userIdText = findViewById(R.id.jk_activity_profile_id_txt);
        logoutLayout = findViewById(R.id.jk_activity_profile_logout);
        addressLayout = findViewById(R.id.jk_activity_profile_address);
    }

    public final void openImagePicker() {
        // With permission the picker is configured and launched; without it the final else branch
        // asks for the permission instead.
        boolean hasPermission = PickerUtils.hasStoragePermission(this);
        // Counts the random request-code draws made in the loop further down.
        int attempts = 0;
        if (hasPermission) {
            // PickState is created lazily and checked again inside the class lock, so a caller
            // that loses a race uses the instance the other one made.
            if (PickState.instance == null) {
                synchronized (PickState.class) {
                    if (PickState.instance == null) {
                        PickState.instance = new PickState();
                    }
                }
            }
            PickState pickState = PickState.instance;
            // Replaced on each call, so PickState holds a callback for the most recent
            // ProfileActivity only, while the presenter and selected-image list are kept from
            // earlier calls once created.
            pickState.callback = new AvatarPickCallback(this);
            if (pickState.presenter == null) {
                pickState.presenter = new ImagePickerPresenter();
            }
            ImagePickerPresenter pickerPresenter = pickState.presenter;
            PickerBuilder builder = new PickerBuilder(pickerPresenter);
            // Only one image can be chosen, shown in a grid of four columns.
            builder.config.setMaxCount(1);
            builder.config.setColumnCount(4);
            // JPEG and PNG are the allowed types and GIF is filtered out; filterMimeTypes returns
            // a builder, which is why the variable is reassigned.
            Set<MimeType> imageTypes = MimeType.of(MimeType.JPEG, MimeType.PNG);
            if (imageTypes != null && imageTypes.size() != 0) {
                builder.config.setMimeTypes(imageTypes);
            }
            builder = builder.filterMimeTypes(MimeType.GIF);
            builder.config.setShowOriginalCheckBox(true);
            builder.config.setSelectMode(0);
            builder.config.setDefaultOriginal(false);
            builder.config.setCanPreviewVideo(false);
            builder.config.setShowCamera(false);
            Set<MimeType> pickTypes = MimeType.of(MimeType.JPEG, MimeType.PNG);
            if (pickTypes != null && pickTypes.size() != 0) {
                builder.config.setMimeTypes(pickTypes);
            }
            builder = builder.filterMimeTypes(MimeType.GIF);
            builder.config.setPreview(true);
            builder.config.setSinglePickAutoComplete(false);
            builder.config.setSinglePickImageOrVideoType(false);
            builder.config.setMaxImageSize(5000.0);
            builder.config.setSingleCropCutNeedTop(true);
            // Created empty the first time; an empty list skips the conversion below, so such an
            // opening sets no last-image list.
            if (pickState.selectedImages == null) {
                pickState.selectedImages = new ArrayList<>();
            }
            ArrayList<ImageItem> selectedImages = pickState.selectedImages;
            // Items are copied into a new list: a String becomes an ImageItem whose path is that
            // string, an ImageItem is added as is, and anything else throws RuntimeException. For
            // example, a list of two ImageItems gives a last-image list of two.
            if (selectedImages != null && selectedImages.size() != 0) {
                MultiSelectConfig config = builder.config;
                ArrayList<ImageItem> lastImages = new ArrayList<>();
                for (Object item : selectedImages) {
                    if (item instanceof String) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = (String) item;
                        lastImages.add(imageItem);
                        continue;
                    }
                    if (!(item instanceof ImageItem)) {
                        throw new RuntimeException("ImageList item must be instanceof String or ImageItem");
                    }
                    lastImages.add((ImageItem) item);
                }
                config.setLastImageList(lastImages);
            }
            // The listener gets the shared PickState; it is either registered with the router for
            // the picker's result or, when the mime types are empty, told of the failure directly.
            ImageUploadListener resultListener = new ImageUploadListener(pickState);
            builder.prepareConfig();
            // A null or empty mime-type set after prepareConfig takes the else branch: the
            // listener is notified with the MIMETYPES_EMPTY code, the presenter shows a tip, and
            // no activity is started.
            if (builder.config.getMimeTypes() != null && builder.config.getMimeTypes().size() != 0) {
                MultiSelectConfig selectConfig = builder.config;
                IPickerPresenter selectPresenter = builder.presenter;
                // When ClickThrottle reports a double click, nothing is launched or registered and
                // the method simply ends.
                if (!ClickThrottle.isDoubleClick()) {
                    Intent intent = new Intent(this, MultiImagePickerActivity.class);
                    intent.putExtra("MultiSelectConfig", selectConfig);
                    intent.putExtra("IPickerPresenter", selectPresenter);
                    // The router fragment is reused by its tag; a new one is committed and
                    // executePendingTransactions runs that commit at once, so the fragment is
                    // attached before startActivityForResult is called on it.
                    PRouter router = (PRouter) getFragmentManager().findFragmentByTag("PLauncher");
                    if (router == null) {
                        router = new PRouter();
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction().add(router, "PLauncher").commitAllowingStateLoss();
                        fragmentManager.executePendingTransactions();
                    }
                    ResultCallbackWrapper resultCallback = ResultCallbackWrapper.wrap(resultListener);
                    // Pick a request code not yet in use, giving up after ten tries
                    int requestCode;
                    do {
                        // nextInt(65535) yields 0 to 65534, and the loop stops at the first code
                        // that is not already a key in router.callbacks. Worked case: a taken
                        // first draw followed by a free second draw stops the loop with attempts
                        // at 2.
                        requestCode = router.random.nextInt(65535);
                        attempts++;
                    } while (router.callbacks.indexOfKey(requestCode) >= 0 && attempts < 10);
                    // The callback is stored under the same code the picker activity is started
                    // with.
                    router.callbacks.put(requestCode, resultCallback);
                    router.startActivityForResult(intent, requestCode);
                    return;
                }
            } else {
                PickerUtils.notifyPickFailed(resultListener, PickerError.MIMETYPES_EMPTY.getCode());
                builder.presenter.tip(this, getString(com.jkjoy.android.game.imagepicker.R.string.picker_str_tip_mimeTypes_empty));
            }
        } else {
            // Without permission a dialog explains the request. Closing only dismisses it;
            // submitting dismisses it and, on API 23 and above, asks for the permission with code
            // 100, while below API 23 submitting just closes the dialog.
            final ConfirmInputDialog dialog = new ConfirmInputDialog(this);
            dialog.content = ResourceUtils.getString(this, "jk_profile_permission_request_content");
            dialog.showClose = false;
            dialog.submitLabel = ResourceUtils.getString(this, "jk_profile_permission_request_submit_btn");
            dialog.cancelLabel = ResourceUtils.getString(this, "jk_profile_logout_cancel");
            dialog.callback = new ConfirmInputDialog.DialogCallback() {
                @Override
                public void onClose() {
                    dialog.dismiss();
                }

                @Override
                public void onSubmit(String contentText) {
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(storagePermissions, 100);
                    }
                }
            };
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the one used by openImagePicker's dialog, is handled here.
        if (requestCode == 100) {
            int i = 0;
            // Each entry in grantResults is handled on its own: 0,
            // PackageManager.PERMISSION_GRANTED, reopens the picker, and any other value shows a
            // dialog whose submit opens the app settings through AppSettingsLauncher. With the
            // single permission requested there is one entry, and an empty array does nothing.
            while (i < grantResults.length) {
                if (grantResults[i] == 0) {
                    openImagePicker();
                } else {
                    final ConfirmInputDialog dialog = new ConfirmInputDialog(this);
                    dialog.content = ResourceUtils.getString(this, "jk_profile_permission_setting_content");
                    dialog.showClose = false;
                    dialog.submitLabel = ResourceUtils.getString(this, "jk_profile_permission_setting_submit_btn");
                    dialog.cancelLabel = ResourceUtils.getString(this, "jk_profile_logout_cancel");
                    dialog.callback = new ConfirmInputDialog.DialogCallback() {
                        @Override
                        public void onClose() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSubmit(String contentText) {
                            dialog.dismiss();
                            new AppSettingsLauncher(ProfileActivity.this).launch(ProfileActivity.this);
                        }
                    };
                    dialog.show();
                }
                i++;
            }
        }
    }

    /**
     * What ImageUploadListener finds in PickState.callback: the profile screen waiting for the
     * picked avatar.
     */
    public static class AvatarPickCallback implements PickState.PickCallback {
        /**
         * Set once by the constructor; openImagePicker passes the current activity.
         */
        public final ProfileActivity activity;

        public AvatarPickCallback(ProfileActivity activity) {
            this.activity = activity;
        }
    }
}
