/*
 * On click, tears down the activity's WebView through destroyWebView before it finishes the
 * WebViewActivity.
 */
package app.ui.listener;

import android.view.View;

import com.bradedex.ichain.ui.WebViewActivity;

public class CloseClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.destroyWebView();
        activity.finish();
    }
}
