/*
 * Runnable built from a one-key login callback that, when run, dismisses the single loading dialog
 * held by LoadingDialogHolder.INSTANCE.
 */
package app.login.handlers;

import app.notch.LoadingDialogUtils;

import com.bradedex.ichain.ui.login.LoginActivity.OneKeyLoginCallback;

public class HideLoadingTask implements Runnable {
    public HideLoadingTask(OneKeyLoginCallback listener) {
    }

    @Override // java.lang.Runnable
    public void run() {
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
    }
}
