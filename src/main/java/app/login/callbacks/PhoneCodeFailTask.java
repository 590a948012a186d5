/*
 * Runnable for the UI thread that hides the loading dialog and then shows the given message as a
 * toast over the fragment's activity, passing 1 to showToast.
 */
package app.login.callbacks;

import com.bradedex.ichain.ui.login.PhoneFragment;

import app.util.LoadingDialog.LoadingHelper;
import app.util.MessageHelper.ToastHelper;

public class PhoneCodeFailTask implements Runnable {
    public final PhoneFragment fragment;
    public final String message;

    public PhoneCodeFailTask(PhoneFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        LoadingHelper.INSTANCE.hide();
        ToastHelper.INSTANCE.showToast(fragment.getActivity(), message, 1);
    }
}
