/*
 * Launch screen that fetches app-init config and shows the privacy consent dialog. onCreate
 * registers the activity with ActivityHolder and creates a PrivacyPresenter. It then posts the
 * APP_INIT request on HttpClient's executor, with a PrivacyResponseCallback bound to the
 * presenter. showPrivacyDialog builds a text with two link spans whose targets come from
 * ConfigStore when set. Accepting notifies every registered PrivacyListener before MainActivity
 * opens.
 */
package com.bradedex.ichain.ui.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.MainActivity;
import com.qiji.guanglian.R;

import app.common.ActivityHolder;
import app.ichain.config.ConfigStore;
import app.network.https.HttpClient;
import app.network.https.HttpPostTask;
import e.e.b.h.privacy.ListenerRegistry;
import e.e.b.h.privacy.PrivacyDialog;
import e.e.b.h.privacy.PrivacyListener;
import e.e.b.h.privacy.PrivacyMarker;
import e.e.b.h.privacy.PrivacyPresenter;
import e.e.b.h.privacy.PrivacyResponseCallback;

/**
 * Launcher. Asks the server for the agreement links, shows them in the privacy dialog, and on
 * consent runs the deferred SDK setup and opens the main screen; refusing closes the app.
 */
public class FirstActivity extends AppCompatActivity implements PrivacyMarker {

    public PrivacyPresenter presenter;

    public PrivacyDialog privacyDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DeviceInfoStore reads the held activity while the request body is built.
        ActivityHolder.SingletonHolder.instance.setActivity(this);
        presenter = new PrivacyPresenter(this);

        // The shared client is created here if nothing has made it yet.
        if (HttpClient.instance == null) {
            HttpClient.instance = new HttpClient();
        }
        HttpClient client = HttpClient.instance;
        String url = NetworkAPI.getUrl(NetworkAPI.Action.APP_INIT);
        String body = NetworkAPI.createBaseJson().toString();
        // The post runs on the client's executor, off the main thread.
        client.executor.execute(new HttpPostTask(client, url, body, new PrivacyResponseCallback(presenter)));
    }

    public void showPrivacyDialog() {
        // No dialog is built for a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        privacyDialog = new PrivacyDialog(this);
        privacyDialog.titleText = getString(R.string.jk_privacy_title);
        privacyDialog.acceptText = getString(R.string.jk_privacy_accept);
        privacyDialog.refuseText = getString(R.string.jk_privacy_refuced);

        SpannableStringBuilder content = new SpannableStringBuilder(getString(R.string.jk_pricacy_start));
        // Config entries 4 and 3 supply the agreement and policy links; an empty or null entry
        // falls back to the built-in link.
        appendLink(content, getString(R.string.shell_user_agreement), ConfigStore.ConfigStoreHolder.instance.get(4),
                "https://cdn.app.example/pro/privacy/userlicense.html");
        content.append(getString(R.string.shell_and));
        appendLink(content, getString(R.string.shell_privacy_policy), ConfigStore.ConfigStoreHolder.instance.get(3),
                "https://cdn.example/pro/privacy/privacy.html");
        content.append(getString(R.string.jk_pricacy_end));
        privacyDialog.contentText = content;

        privacyDialog.listener = new PrivacyDialog.Listener() {
            @Override
            public void onAccept() {
                // Every registered listener has run before the main screen opens.
                for (PrivacyListener listener : ListenerRegistry.listeners) {
                    listener.onAccept();
                }
                startActivity(new Intent(FirstActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onClose() {
                // Refusing only finishes this activity; the main screen is not started.
                finish();
            }
        };
        privacyDialog.show();
    }

    private static void appendLink(SpannableStringBuilder content, String text, String url, String fallback) {
        // start is taken before the append and the end after it, so the span covers exactly the
        // label: a 4-char label after 10 chars spans 10 to 14.
        int start = content.length();
        content.append(text);
        content.setSpan(new URLSpan(TextUtils.isEmpty(url) ? fallback : url), start, content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
