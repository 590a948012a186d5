/*
 * Runnable that shows its stored content as a toast on the given privacy settings screen when run.
 * Both values are fixed at construction.
 */
package e.e.b.h.privacy;

import app.notch.ToastUtils;
import com.bradedex.ichain.ui.privacy.PricacySetActivity;

public class PrivacyStartTask implements Runnable {

    public final PricacySetActivity activity;
    public final String content;

    public PrivacyStartTask(PricacySetActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {

        ToastUtils.ToastHolder.INSTANCE.showToast(activity, content);
    }

}
