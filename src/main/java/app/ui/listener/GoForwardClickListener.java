/*
 * Moves the activity's WebView one step forward in its history on click, and does nothing when the
 * WebView is null or has no later page.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.WebViewActivity;

public class GoForwardClickListener implements View.OnClickListener{
    public final WebViewActivity activity;

    public GoForwardClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
