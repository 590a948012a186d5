/*
 * Click handler that finishes the activity hosting the real-name fragment, without reporting any
 * analytics event.
 */
package app.login.callbacks;

import android.view.View;

import com.bradedex.ichain.ui.login.RealNameFragment;

public final class RealNameCloseListener implements View.OnClickListener {
    public final RealNameFragment realNameFragment;

    public RealNameCloseListener(RealNameFragment fragment) {
        this.realNameFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() must be non-null here, so the fragment has to be attached when the click
        // arrives.
        realNameFragment.getActivity().finish();
    }
}
