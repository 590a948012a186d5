/*
 * Runnable that, when run, dismisses the app-wide loading dialog held by
 * LoadingDialogHolder.INSTANCE.
 */
package app.login.handlers;

import app.notch.LoadingDialogUtils;

public class HideLoadingFinalTask implements Runnable {
    public HideLoadingFinalTask(LoginCallback callback) {
    }

    @Override // java.lang.Runnable
    public void run() {
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
    }
}
