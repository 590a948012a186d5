/*
 * Runnable that dismisses the shared loading dialog; PhoneCodeCallback posts it to the UI thread
 * after a code-200 reply.
 */
package app.login.handlers;

import app.notch.LoadingDialogUtils;

public class HideLoadingFromUploadTask implements Runnable {
    public HideLoadingFromUploadTask(PhoneCodeCallback callback) {
    }

    @Override // java.lang.Runnable
    public void run() {
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
    }
}
