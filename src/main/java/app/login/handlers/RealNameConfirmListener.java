/*
 * Click handler that confirms the real-name page. It reports event 11, returns the session's
 * current user info under the "userInfo" extra with result -1 (Activity.RESULT_OK), then finishes
 * the host activity.
 */
package app.login.handlers;

import android.content.Intent;
import android.view.View;

import app.pay.order.EventReporter;
import app.session.UserSession;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.ui.login.RealNameFragment;

public final class RealNameConfirmListener implements View.OnClickListener {
    public final RealNameFragment fragment;

    public RealNameConfirmListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        EventReporter.reportEventId(11);
        Intent intent = new Intent();
        intent.putExtra("userInfo", UserSession.SingletonHolder.instance.userInfo);
        // The result has to be set before finish for the caller to receive it.
        fragment.hostActivity.setResult(-1, intent);
        fragment.hostActivity.finish();
    }
}
