/*
 * Runnable for the UI thread that hides the loading dialog and then toasts the given message over
 * the verify-code fragment's activity, passing 1 to showToast.
 */
package app.login.callbacks;

import com.bradedex.ichain.ui.login.VerifyCodeFragment;

import app.util.LoadingDialog.LoadingHelper;
import app.util.MessageHelper.ToastHelper;

public class VerifyCodeSmsTask implements Runnable {
    public final VerifyCodeFragment fragment;
    public final String message;

    public VerifyCodeSmsTask(VerifyCodeFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        LoadingHelper.INSTANCE.hide();
        ToastHelper.INSTANCE.showToast(fragment.getActivity(), message, 1);
    }
}
