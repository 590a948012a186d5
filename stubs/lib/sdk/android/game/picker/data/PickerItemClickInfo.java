// Stand-in for the maker's unpublished image picker SDK (no registry serves it): where an item tap in the
// picker grid landed.
package lib.sdk.android.game.picker.data;

public class PickerItemClickInfo {
    public final int position;

    public PickerItemClickInfo(int position) {
        this.position = position;
    }
}
