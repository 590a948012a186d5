/*
 * Click handler that empties the real-name fragment's ID-number field. The name field is left
 * untouched and no event is reported.
 */
package app.login.handlers;

import android.view.View;

import com.bradedex.ichain.ui.login.RealNameFragment;

public final class RealNameIdClearListener implements View.OnClickListener {
    public final RealNameFragment fragment;

    public RealNameIdClearListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.idEdit.setText("");
    }
}
