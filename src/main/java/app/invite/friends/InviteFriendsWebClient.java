package app.invite.friends;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradedex.ichain.ui.invite.InviteFriendsActivity;

import imagepicker.util.PickerUtils;

import org.json.JSONObject;

/**
 * Sends the invite info to the page's inviteInfoCallBack each time a page finishes loading in this
 * WebView, then hides the loading and no-network views.
 */
public class InviteFriendsWebClient extends WebViewClient {
    public final InviteFriendsActivity activity;
    public final String inviteInfo;
    public InviteFriendsWebClient(InviteFriendsActivity activity , String inviteInfo ){
        this.activity = activity;
        this.inviteInfo =inviteInfo;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link opens inside this same WebView, so the page that loads also gets the
        // callback.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        PickerUtils.coreDebugTagged(null, "send to js");
        activity.webView.loadUrl("javascript:inviteInfoCallBack(" + jsString(inviteInfo) + ")");
        activity.noNetWorkTipLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    private static String jsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }
}
