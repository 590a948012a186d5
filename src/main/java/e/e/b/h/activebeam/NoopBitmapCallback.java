/*
 * SharePopup.BitmapCallback whose onBitmapReady does nothing with the bitmap it receives; the
 * constructor stores nothing.
 */
package e.e.b.h.activebeam;

import android.graphics.Bitmap;

import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;

import app.popup.SharePopup;

public class NoopBitmapCallback implements SharePopup.BitmapCallback {

    public NoopBitmapCallback(ActiveBeamActivity activity){
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

    }
}
