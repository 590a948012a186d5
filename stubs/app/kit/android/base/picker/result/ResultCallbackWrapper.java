// Stand-in for the maker's unpublished image picker SDK (no registry serves it): turns the picker screen's
// activity result into the pick listener's call (images, or a failure such as CANCEL).
package app.kit.android.base.picker.result;

import android.app.Activity;
import android.content.Intent;

import com.jkjoy.android.game.imagepicker.activity.multi.MultiImagePickerActivity;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.PickerError;
import com.jkjoy.android.game.imagepicker.data.OnImagePickCompleteListener;
import com.jkjoy.android.game.imagepicker.data.OnImagePickCompleteListener2;
import com.jkjoy.android.game.imagepicker.helper.launcher.PRouter;

import java.util.ArrayList;

public class ResultCallbackWrapper implements PRouter.Callback {

    private final OnImagePickCompleteListener listener;

    private ResultCallbackWrapper(OnImagePickCompleteListener listener) {
        this.listener = listener;
    }

    public static ResultCallbackWrapper wrap(OnImagePickCompleteListener listener) {
        return new ResultCallbackWrapper(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        ArrayList<ImageItem> items = data == null ? null
                : (ArrayList<ImageItem>) data.getSerializableExtra(MultiImagePickerActivity.INTENT_KEY_PICKER_RESULT);
        if (resultCode == Activity.RESULT_OK && items != null && !items.isEmpty()) {
            listener.onImagePickComplete(items);
        } else if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
        }
    }
}
