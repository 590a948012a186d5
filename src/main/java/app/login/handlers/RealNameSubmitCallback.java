/*
 * Receives the outcome of the real-name submit after BaseResponseCallback has checked the reply
 * code. An error re-enables the submit button, dismisses the loading dialog and toasts the
 * message. Success runs RealNameSuccessTask, then posts event 19. Both paths undo the busy state
 * that RealNameSubmitListener set before sending.
 */
package app.login.handlers;

import android.app.Activity;
import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.net.RequestCallback;
import app.notch.LoadingDialogUtils;
import app.notch.ToastUtils;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.ui.login.RealNameFragment;

public class RealNameSubmitCallback extends RequestCallback {
    public final RealNameFragment fragment;

    public RealNameSubmitCallback(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.net.RequestCallback
    public void onError(int code, final String message, Bundle extra) {
        BaseFragment fragment = this.fragment;
        boolean agreed = RealNameFragment.protocolAgreed;
        Activity hostActivity = fragment.hostActivity;
        // With no host activity nothing is shown, and the submit button stays disabled.
        if (hostActivity != null) {
            // UI work goes through runOnUiThread so it runs on the main thread, whatever thread
            // delivers this callback.
            hostActivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    RealNameSubmitCallback.this.fragment.submitBtn.setEnabled(true);
                    LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
                    ToastUtils.ToastHolder.INSTANCE.showToast(RealNameSubmitCallback.this.fragment.hostActivity, message);
                }
            });
        }
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object result, Bundle extra) {
        String jsonString = (String) result;
        BaseFragment fragment = this.fragment;
        boolean agreed = RealNameFragment.protocolAgreed;
        Activity hostActivity = fragment.hostActivity;
        // Event 19 is posted even when there is no host activity to run the success task.
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new RealNameSuccessTask(this));
        }
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 19, args);
    }
}
