/*
 * Click handler that closes the phone login page: it reports event 3, then finishes the fragment's
 * host activity.
 */
package app.login.handlers;

import android.app.Activity;
import android.view.View;

import app.pay.order.EventReporter;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.ui.login.PhoneFragment;

public final class PhoneCloseListener implements View.OnClickListener {
    public final PhoneFragment fragment;

    public PhoneCloseListener(PhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        EventReporter.reportEventId(3);
        Activity activity = fragment.hostActivity;
        // If hostActivity is null the finish is skipped, but the event has already been reported.
        if (activity != null) {
            activity.finish();
        }
    }
}
