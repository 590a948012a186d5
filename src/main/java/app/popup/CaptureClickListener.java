/*
 * Captures the share poster view as a bitmap and hands it to the callback, with the action views
 * hidden during the capture.
 */
package app.popup;

import android.graphics.Bitmap;
import android.view.View;

public final class CaptureClickListener implements View.OnClickListener {
    public final SharePopup owner;
    public final SharePopup.BitmapCallback callback;

    public CaptureClickListener(SharePopup owner, SharePopup.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Hide the action views so they are not part of the captured image.
        owner.actionLayout.setVisibility(View.INVISIBLE);
        // The drawing cache can be null, for example for a view with no size; the callback then
        // gets null.
        View posterView = owner.contentLayout;
        posterView.setDrawingCacheEnabled(true);
        posterView.buildDrawingCache(true);
        Bitmap drawingCache = posterView.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            // Copies the cache, because the cache bitmap belongs to the view and disabling the
            // cache can release it.
            bitmap = Bitmap.createBitmap(drawingCache);
            posterView.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        callback.onBitmapReady(bitmap);
        // Restored only after the callback returns.
        owner.actionLayout.setVisibility(View.VISIBLE);
    }
}
