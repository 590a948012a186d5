/*
 * On click, reloads the current page in the WebViewActivity's WebView; with a null WebView the
 * click does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.WebViewActivity;

public class ReloadButtonListener implements View.OnClickListener{
    public final WebViewActivity activity;

    public ReloadButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
