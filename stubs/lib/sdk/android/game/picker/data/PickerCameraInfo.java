// Stand-in for the maker's unpublished image picker SDK (no registry serves it): what a camera tap in
// the picker would take (the stand-in picker offers no camera).
package lib.sdk.android.game.picker.data;

import java.io.Serializable;

public class PickerCameraInfo implements Serializable {
}
