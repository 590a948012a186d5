/*
 * WebView client for the invite page. It keeps same-host links inside the WebView and sends other
 * hosts to an external activity. After each finished page it hands the stored invite reply to the
 * page's inviteInfoCallBack and hides the loading and no-network views.
 */
package app.invite.friends;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradedex.ichain.ui.invite.InviteFriendsActivity;

import imagepicker.util.PickerUtils;

import org.json.JSONObject;

public class InviteFriendsWebClient extends WebViewClient {
    public final InviteFriendsActivity activity;
    public final String inviteInfo;
    public InviteFriendsWebClient(InviteFriendsActivity activity , String inviteInfo ){
        this.activity = activity;
        this.inviteInfo =inviteInfo;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links on the same host open inside this WebView, so the page that loads also gets the
        // callback; links to other hosts open outside it.
        Uri target = Uri.parse(url);
        // When nothing has loaded yet, getUrl is null and the link stays inside the WebView. A
        // link to host b from a page on host a goes to ACTION_VIEW instead.
        String current = view.getUrl();
        if (current != null && !TextUtils.equals(target.getHost(), Uri.parse(current).getHost())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        // Loading the URL here and returning true keeps navigation under this client's control.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        PickerUtils.coreDebugTagged(null, "send to js");
        // This runs after every finished load, including later same-host pages, so each page gets
        // the invite info.
        activity.webView.loadUrl("javascript:inviteInfoCallBack(" + jsString(inviteInfo) + ")");
        activity.noNetWorkTipLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    private static String jsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }
}
