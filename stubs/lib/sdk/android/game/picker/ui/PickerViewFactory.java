// Stand-in for the maker's unpublished image picker SDK (no registry serves it): makes the views of the
// picker screen (title bar, bottom bar, grid cells, ...); the app may supply its own.
package lib.sdk.android.game.picker.ui;

import android.content.Context;

import com.jkjoy.android.game.imagepicker.views.base.PickerControllerView;
import com.jkjoy.android.game.imagepicker.views.base.PickerFolderItemView;
import com.jkjoy.android.game.imagepicker.views.base.PickerItemView;
import com.jkjoy.android.game.imagepicker.views.base.PreviewControllerView;
import com.jkjoy.android.game.imagepicker.views.base.SingleCropControllerView;

public class PickerViewFactory {

    public PickerControllerView createTitleBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerControllerView createBottomBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerItemView createItemView(Context context) {
        return new PickerItemView(context);
    }

    public PickerFolderItemView createFolderItemView(Context context) {
        return new PickerFolderItemView(context);
    }

    public PreviewControllerView createPreviewController(Context context) {
        return new PreviewControllerView(context);
    }

    public SingleCropControllerView createSingleCropController(Context context) {
        return new SingleCropControllerView(context);
    }
}
