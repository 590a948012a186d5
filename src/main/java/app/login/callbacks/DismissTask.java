/*
 * Runnable that hides the shared loading dialog, meant to be posted with runOnUiThread.
 */
package app.login.callbacks;

import app.util.LoadingDialog.LoadingHelper;

public class DismissTask implements Runnable {
    @SuppressWarnings("unused")
    public DismissTask(PhoneCodeCallback callback) {
    }

    @Override
    public void run() {
        LoadingHelper.INSTANCE.hide();
    }
}
