/*
 * On click, reloads whatever page the WebViewActivity's WebView shows, and skips the call when
 * that WebView is null.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.WebViewActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public ReloadClickListener(WebViewActivity wvActivity) {
        this.activity = wvActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
