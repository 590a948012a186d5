/*
 * Moves the activity's WebView one step back in its history on click, and does nothing when the
 * WebView is null or has no earlier page.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.WebViewActivity;

public class GoBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public GoBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
