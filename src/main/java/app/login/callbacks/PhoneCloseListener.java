/*
 * Click handler that reports analytics code 3 and then finishes the host activity. getActivity()
 * returns null for a detached fragment.
 */
package app.login.callbacks;

import android.view.View;

import com.bradedex.ichain.ui.login.PhoneFragment;

import app.analytics.AnalyticsReporter;

public final class PhoneCloseListener implements View.OnClickListener {
    public final PhoneFragment phoneFragment;

    public PhoneCloseListener(PhoneFragment fragment) {
        this.phoneFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The report is sent even when the fragment is detached and nothing is finished.
        AnalyticsReporter.report(3);
        if (phoneFragment.getActivity() != null) {
            phoneFragment.getActivity().finish();
        }
    }
}
