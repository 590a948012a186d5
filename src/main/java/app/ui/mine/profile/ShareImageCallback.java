/*
 * Receives the screenshot bitmap from the share popup and saves it so it can be sent through
 * WeChat. A null bitmap or a failed save shows a save-failed toast. With storage permission, a
 * successful save opens a dialog whose submit passes the bitmap and path to
 * SaveImageDialogCallback. Without permission, a dialog asks for it through
 * PermissionRequestCallback.
 */
package app.ui.mine.profile;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bradedex.ichain.ui.mine.MineFragment;

import app.notch.ToastUtils;
import app.popup.ConfirmInputDialog;
import app.popup.SharePopup;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

/**
 * 截图分享回调
 */
public class ShareImageCallback implements SharePopup.BitmapCallback {
    public final MineFragment fragment;

    public ShareImageCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Stored before the null check, so the fragment's shareBitmap is replaced even by a null
        // bitmap.
        fragment.shareBitmap = bitmap;
        if (bitmap == null) {
            ToastUtils.ToastHolder.INSTANCE.showToast(fragment.hostActivity, "保存失败");
            return;
        }
        // Saving is tried only with storage permission; without it, the user is asked first and
        // this call saves nothing.
        if (PickerUtils.hasStoragePermission(fragment.hostActivity)) {
            String result = PickerUtils.saveBitmapToDcim(fragment.hostActivity, bitmap, "截图分享");
            // A null or empty path from saveBitmapToDcim counts as a failed save.
            if (!TextUtils.isEmpty(result)) {
                final ConfirmInputDialog imageDialog = new ConfirmInputDialog(fragment.hostActivity);
                imageDialog.title = "图片已保存";
                imageDialog.content = "请在相关应用中选择图片发送";
                imageDialog.showClose = false;
                imageDialog.submitLabel = "去微信发送";
                imageDialog.cancelLabel = ResourceUtils.getString(fragment.hostActivity, "jk_profile_logout_cancel");
                // The dialog's callback receives the saved path, so the share uses the file just
                // written.
                imageDialog.callback = new SaveImageDialogCallback(fragment, imageDialog, bitmap, result);
                imageDialog.show();
            } else {
                ToastUtils.ToastHolder.INSTANCE.showToast(fragment.hostActivity, "保存失败");
            }
        } else {
            final ConfirmInputDialog permissionDialog = new ConfirmInputDialog(fragment.hostActivity);
            permissionDialog.content = ResourceUtils.getString(fragment.hostActivity, "jk_profile_permission_request_content");
            permissionDialog.showClose = false;
            permissionDialog.submitLabel = ResourceUtils.getString(fragment.hostActivity, "jk_profile_permission_request_submit_btn");
            permissionDialog.cancelLabel = ResourceUtils.getString(fragment.hostActivity, "jk_profile_logout_cancel");
            permissionDialog.callback = new PermissionRequestCallback(fragment, permissionDialog);
            permissionDialog.show();
        }
    }
}
