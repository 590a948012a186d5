/*
 * Click handler that clears the real-name field of the given RealNameFragment by setting its text
 * to an empty string.
 */
package app.login.callbacks;

import android.view.View;

import com.bradedex.ichain.ui.login.RealNameFragment;

public final class RealNameClearNameListener implements View.OnClickListener {
    public final RealNameFragment realNameFragment;

    public RealNameClearNameListener(RealNameFragment fragment) {
        this.realNameFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.realNameFragment.nameEdit.setText("");
    }
}
