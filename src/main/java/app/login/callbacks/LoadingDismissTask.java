/*
 * Runnable that hides the shared loading dialog when it is run on the UI thread.
 */
package app.login.callbacks;

import com.bradedex.ichain.ui.login.LoginActivity.LoginHandler;

import app.util.LoadingDialog.LoadingHelper;

public class LoadingDismissTask implements Runnable {
    public LoadingDismissTask(LoginHandler handler) {
    }

    @Override
    public void run() {
        LoadingHelper.INSTANCE.hide();
    }
}
