/*
 * Last step of the real-name submission that RealNameVerifyListener sends. It is reached through
 * BaseResponseCallback, so a success means the server returned code 200. A failure hides the
 * loading dialog and toasts the message on the UI thread. A success hides the dialog, logs LOGIN
 * analytics code 19 and finishes the host activity.
 */
package app.login.callbacks;

import android.os.Bundle;

import com.bradedex.ichain.ui.login.RealNameFragment;

import app.util.LoadingDialog.LoadingHelper;
import app.util.MessageHelper.ToastHelper;
import gamecore.event.AnalyticsEvent;
import gamecore.event.AnalyticsSource;
import gamecore.network.ResponseCallback;

// 提交实名认证回调
public class RealNameSubmitCallback extends ResponseCallback {
    public final RealNameFragment fragment;

    public RealNameSubmitCallback(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String msg, Bundle extras) {
        // When the fragment is no longer attached, the dialog is not hidden and no toast is shown.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                LoadingHelper.INSTANCE.hide();
                ToastHelper.INSTANCE.show(fragment.getActivity(), msg);
            });
        }
    }

    @Override
    public void onSuccess(Object response, Bundle extras) {
        String json = (String) response;
        LoadingHelper.INSTANCE.hide();
        Object[] args = new Object[0];
        AnalyticsEvent.visit(AnalyticsSource.LOGIN, 19, args);
        fragment.getActivity().finish();
    }
}
