/*
 * Handles the saved-image dialog: submit closes it and shares the bitmap and its saved path
 * through WeChatShare, while close only dismisses it.
 */
package app.ui.mine.profile;

import android.graphics.Bitmap;

import com.bradedex.ichain.ui.mine.MineFragment;

import app.common.WeChatShare;
import app.popup.ConfirmInputDialog;

/**
 * 分享截图弹窗回调
 */
public class SaveImageDialogCallback implements ConfirmInputDialog.DialogCallback {
    public final ConfirmInputDialog dialog;
    public final Bitmap bitmap;
    public final String imagePath;

    public SaveImageDialogCallback(MineFragment fragment, ConfirmInputDialog dialog, Bitmap bitmap, String imagePath) {
        this.dialog = dialog;
        this.bitmap = bitmap;
        this.imagePath = imagePath;
    }

    @Override
    public void onSubmit(String content) {
        dialog.dismiss();
        // imagePath is the non-empty path that saveBitmapToDcim returned in ShareImageCallback.
        WeChatShare.getInstance().shareImage(bitmap, imagePath);
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
