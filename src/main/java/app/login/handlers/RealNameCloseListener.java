/*
 * Click handler that closes the real-name page by finishing the host activity directly, without
 * reporting an event or setting a result.
 */
package app.login.handlers;

import android.view.View;

import com.bradedex.ichain.ui.login.RealNameFragment;

public final class RealNameCloseListener implements View.OnClickListener {
    public final RealNameFragment fragment;

    public RealNameCloseListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.hostActivity.finish();
    }
}
