// Stand-in for the maker's unpublished image picker SDK (no registry serves it): colours, sizes and view
// factory of the picker screen.
package lib.sdk.android.game.picker.ui;

import android.graphics.Color;

public class PickerUiConfig {
    public boolean statusBarLightMode;
    public int backgroundColor = Color.WHITE;
    public int titleBarColor = Color.WHITE;
    public int titleTextColor = Color.BLACK;
    public int bottomBarColor = Color.WHITE;
    public int columnCount = 4;
    public int bottomBarHeight;
    public int previewBackgroundColor = Color.BLACK;
    public PickerViewFactory viewFactory = new PickerViewFactory();
}
