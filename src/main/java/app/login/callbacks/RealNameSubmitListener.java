/*
 * Click handler that ends the real-name step. It reports analytics code 11, returns RESULT_OK with
 * the session's UserInfo as the "userInfo" extra, and finishes the host activity.
 */
package app.login.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.login.RealNameFragment;

import app.analytics.AnalyticsReporter;
import app.session.UserSession.UserSessionHolder;

public final class RealNameSubmitListener implements View.OnClickListener {
    public final RealNameFragment realNameFragment;

    public RealNameSubmitListener(RealNameFragment realNameFragment) {
        this.realNameFragment = realNameFragment;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsReporter.report(11);
        Intent intent = new Intent();
        intent.putExtra("userInfo", UserSessionHolder.INSTANCE.userInfo);
        // setResult is called before finish so that the result is delivered to the caller.
        this.realNameFragment.getActivity().setResult(Activity.RESULT_OK, intent);
        this.realNameFragment.getActivity().finish();
    }
}
