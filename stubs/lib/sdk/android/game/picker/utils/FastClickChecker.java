// Stand-in for the maker's unpublished image picker SDK (no registry serves it): small view helpers of the
// picker (dp to pixels).
package lib.sdk.android.game.picker.utils;

import android.content.Context;

public class FastClickChecker {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
