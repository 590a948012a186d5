/*
 * Runnable that hides the shared loading dialog, posted from VerifyCodeLoginCallback's success
 * path.
 */
package app.login.callbacks;

import app.util.LoadingDialog.LoadingHelper;

public class LoadingHideTask implements Runnable {

    @SuppressWarnings("unused")
    public LoadingHideTask(VerifyCodeLoginCallback callback) {

    }

    @Override
    public void run() {
        LoadingHelper.INSTANCE.hide();
    }
}
