/*
 * Keeps one shared LoadingDialog behind a lazily created singleton and shows or dismisses it on
 * request.
 */
package app.notch;

import android.content.Context;

import app.popup.LoadingDialog;

public class LoadingDialogUtils {

    public static class LoadingDialogHolder {
        public static final LoadingDialogUtils INSTANCE = new LoadingDialogUtils();
    }

    public LoadingDialog dialog;

    /**
     * Reuses the existing dialog, so the context passed to a later show is ignored until dismiss
     * clears the field.
     */
    public void show(Context context) {
        if (null == context) return;
        if (null == dialog) {
            dialog = new LoadingDialog(context);
        }
        dialog.show();
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
