/*
 * Click handler that closes the verify-code page. It reports event 3, the same id the phone page's
 * close uses, then finishes the host activity if the fragment has one.
 */
package app.login.handlers;

import android.app.Activity;
import android.view.View;

import app.pay.order.EventReporter;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.ui.login.VerifyCodeFragment;

public final class VerifyCodeCloseListener implements View.OnClickListener {
    public final VerifyCodeFragment fragment;

    public VerifyCodeCloseListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        EventReporter.reportEventId(3);
        Activity activity = fragment.hostActivity;
        // A null host activity skips only the finish; the event has already been reported.
        if (activity != null) {
            activity.finish();
        }
    }
}
