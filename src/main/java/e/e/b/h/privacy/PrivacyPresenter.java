/*
 * Receives privacy agreement results as handler messages and applies them to the view, cast to
 * FirstActivity. Message 1 carries a PrivacyResponse, whose URLs are stored in ConfigStore by
 * privacy type before the dialog is shown. Message 2 signals failure and shows the dialog with
 * nothing stored. PrivacyResponseCallback posts these messages, so they run on the looper of the
 * thread that created the presenter, not on the network callback's thread.
 */
package e.e.b.h.privacy;

import android.os.Handler;
import android.os.Message;

import app.ichain.config.ConfigStore;
import com.bradedex.ichain.network.bean.PrivacyData;
import com.bradedex.ichain.network.response.PrivacyResponse;
import com.bradedex.ichain.ui.privacy.FirstActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class PrivacyPresenter {

    /**
     * The field is typed as PrivacyMarker, but handleMessage casts it to FirstActivity. Any other
     * implementation would throw ClassCastException there.
     */
    public PrivacyMarker view;

    public PrivacyHandler handler;

    public PrivacyPresenter(PrivacyMarker view) {
        this.view = view;
        this.handler = new PrivacyHandler(this);
    }

    /**
     * The handler is a static nested class that holds the presenter only weakly, so queued
     * messages do not keep the presenter alive. Once the presenter is collected, messages are
     * dropped.
     */
    public static class PrivacyHandler extends Handler {

        public WeakReference<PrivacyPresenter> viewRef = null;

        public PrivacyHandler(PrivacyPresenter presenter) {
            viewRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            final PrivacyPresenter presenter = viewRef.get();
            if (presenter == null) {
                return;
            }

            Objects.requireNonNull(presenter.view);
            // Any what value other than 1 or 2 is ignored.
            switch (msg.what) {
                case 1:

                    PrivacyResponse response = (PrivacyResponse) msg.obj;
                    List<PrivacyData> result = response.getResult();
                    FirstActivity activity = (FirstActivity) presenter.view;
                    Objects.requireNonNull(activity);
                    // 按协议类型保存各协议地址
                    if (result != null && result.size() > 0) {
                        // Each URL is stored under the number of its privacy type; for example, an
                        // entry of type 3 is put under key 3. Types outside 1 to 4 are skipped.
                        for (PrivacyData data : result) {
                            if (data.getPrivacyType() == 1) {
                                ConfigStore.ConfigStoreHolder.instance.put(1, data.getPrivacyUrl());
                                continue;
                            }
                            if (data.getPrivacyType() == 2) {
                                ConfigStore.ConfigStoreHolder.instance.put(2, data.getPrivacyUrl());
                                continue;
                            }
                            if (data.getPrivacyType() == 3) {
                                ConfigStore.ConfigStoreHolder.instance.put(3, data.getPrivacyUrl());
                                continue;
                            }
                            if (data.getPrivacyType() == 4) {
                                ConfigStore.ConfigStoreHolder.instance.put(4, data.getPrivacyUrl());
                            }
                        }
                    }
                    // The dialog is shown even when the result list is null or empty.
                    activity.showPrivacyDialog();
                    break;
                case 2:
                    msg.obj.toString();
                    FirstActivity firstActivity = (FirstActivity) presenter.view;
                    // On failure no URLs are stored, but the dialog is still shown, just as on
                    // success.
                    firstActivity.showPrivacyDialog();
                    break;
            }
        }
    }
}
