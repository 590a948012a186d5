/*
 * Brings the results of the two network steps, the phone check and the final give, back to the
 * screen. Messengers post one of four what codes to GiveHandler. GiveHandler finds the controller
 * through a weak reference and updates the activity held as host.
 */
package app.collect.give;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.notch.ToastUtils;

public class GiveController {

    /**
     * PhoneCheckMessenger posts codes 1 and 2, and GiveCodeMessenger posts codes 3 and 4.
     */
    final static int CHECK_PASSED = 1;
    final static int CHECK_FAILED = 2;
    final static int SUBMIT_PASSED = 3;
    final static int SUBMIT_FAILED = 4;

    public GiveSession session;
    public GiveHost host;
    public GiveHandler handler;

    public GiveController(GiveHost host) {
        this.host = host;
        session = new GiveSession();
        handler = new GiveHandler(this);
    }

    public static class GiveHandler extends Handler {

        /**
         * Because the controller is held weakly, queued messages do not keep it alive. Once it has
         * been collected, incoming messages are dropped.
         */
        public WeakReference<GiveController> weakReference = null;

        public GiveHandler(GiveController controller) {
            weakReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            GiveController p = weakReference.get();
            if (p == null) {
                return;
            }

            Objects.requireNonNull(p.host);
            // The host must be a CollectGiveActivity, or this cast throws.
            CollectGiveActivity giveActivity = (CollectGiveActivity) p.host;
            ToastUtils toast = ToastUtils.ToastHolder.INSTANCE;

            switch (msg.what) {
                case CHECK_PASSED:
                    giveActivity.countDownTimer.start(59L);
                    toast.showToast(giveActivity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
                    break;
                case SUBMIT_PASSED:
                    giveActivity.contentLayout.setVisibility(View.GONE);
                    giveActivity.successLayout.setVisibility(View.VISIBLE);
                    break;
                // Both failure codes show the text carried in obj as a toast; the error code in
                // arg1 is not displayed.
                case CHECK_FAILED:
                case SUBMIT_FAILED:
                    toast.showToast(giveActivity, msg.obj.toString());
            }
        }
    }
}
