/*
 * Runnable that logs its view's current root window insets and passes them to
 * NotchUtils.saveNotchRects, which keeps retrying by itself while they are still null.
 */
package app.notch;

import android.util.Log;
import android.view.View;

public final class NotchRectPoster implements Runnable{
    public final View view;

    public NotchRectPoster(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        Log.i("LogUtils", "notch insets: " + view.getRootWindowInsets());
        NotchUtils.saveNotchRects(view, view.getRootWindowInsets());
    }
}
