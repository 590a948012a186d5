/*
 * Reloads the WebViewActivity's current page when its refresh control is clicked, and does nothing
 * while the WebView is null.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.WebViewActivity;

public class RefreshClickListener implements View.OnClickListener{
    public final WebViewActivity activity;

    public RefreshClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
