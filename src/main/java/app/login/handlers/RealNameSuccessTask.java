package app.login.handlers;

import app.notch.LoadingDialogUtils;

public class RealNameSuccessTask implements Runnable {
    public final RealNameSubmitCallback callback;

    public RealNameSuccessTask(RealNameSubmitCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Undoes the state set at submit, then closes the real-name page without setting a result.
        this.callback.fragment.submitBtn.setEnabled(true);
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
        this.callback.fragment.hostActivity.finish();
    }
}
