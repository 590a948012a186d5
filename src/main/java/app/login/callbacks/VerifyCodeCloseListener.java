/*
 * Click handler that reports analytics code 3, the same code as the phone screen's close button.
 * It finishes the host activity only while the fragment is still attached.
 */
package app.login.callbacks;

import android.view.View;

import com.bradedex.ichain.ui.login.VerifyCodeFragment;

import app.analytics.AnalyticsReporter;

public final class VerifyCodeCloseListener implements View.OnClickListener {
    public final VerifyCodeFragment verifyCodeFragment;

    public VerifyCodeCloseListener(VerifyCodeFragment fragment) {
        this.verifyCodeFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsReporter.report(3);
        if (this.verifyCodeFragment.getActivity() != null) {
            this.verifyCodeFragment.getActivity().finish();
        }
    }
}
