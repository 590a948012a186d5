/*
 * State shared between the image picker and its listener: the latest picked images, the pending
 * one-shot callback and the picker presenter.
 */
package app.common;

import com.bradedex.ichain.utils.ImagePickerPresenter;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class PickState {
    public static volatile PickState instance;

    public ArrayList<ImageItem> selectedImages;
    public PickCallback callback;
    public ImagePickerPresenter presenter;

    public interface PickCallback {
    }
}
