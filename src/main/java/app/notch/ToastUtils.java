/*
 * Shows toasts through a shared singleton that keeps at most one toast, cancelling the previous
 * one before each new message.
 */
package app.notch;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static class ToastHolder {
        public static final ToastUtils INSTANCE = new ToastUtils();
    }

    public Toast toast;

    /**
     * Resolves the string resource, then goes through showToast, so an empty resource string shows
     * nothing.
     */
    public void showToastById(Context context, int id) {
        showToast(context, context.getResources().getString(id));
    }

    public void showToast(Context context, String msg) {
        if (null == context) return;
        if (TextUtils.isEmpty(msg)) return;
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public void showToastWithDuration(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) return;
        // Cancelling first means a new message replaces the current one instead of queueing behind
        // it.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        Context appContext = context.getApplicationContext();
        if (null == toast) {
            // The bottom offset converts 130 dp to pixels as densityDpi / 160, then rounds by
            // adding 0.5. At 480 dpi that is 130 × 3 + 0.5, which the cast turns into 390 px.
            toast = Toast.makeText(appContext, msg, duration);
            //水平居中，垂直距底部130dp
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (130 * (appContext.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160f) + 0.5f));
        }
        toast.show();
    }
}
