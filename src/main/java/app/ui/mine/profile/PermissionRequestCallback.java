/*
 * Answers the storage-permission prompt that ShareImageCallback shows. Submit closes it and
 * requests MineFragment.storagePermissions with request code 100; close shows a save-failed toast.
 */
package app.ui.mine.profile;

import android.os.Build;

import com.bradedex.ichain.ui.mine.MineFragment;

import app.notch.ToastUtils;
import app.popup.ConfirmInputDialog;

/**
 * 权限请求回调
 */
public class PermissionRequestCallback implements ConfirmInputDialog.DialogCallback {
    public final MineFragment fragment;
    public final ConfirmInputDialog dialog;

    public PermissionRequestCallback(MineFragment fragment, ConfirmInputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String content) {
        dialog.dismiss();
        // Runtime permission requests exist from API 23 (M); older devices grant permissions at
        // install, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.hostActivity.requestPermissions(MineFragment.storagePermissions, 100);
        }
    }

    @Override
    public void onClose() {
        ToastUtils.ToastHolder.INSTANCE.showToast(fragment.hostActivity, "保存失败");
        dialog.dismiss();
    }
}
