/*
 * Drives the invite-friends screen. loadData requests the page info. The callbacks post their
 * results to a Handler, which updates the activity. On success it loads the server-given URL into
 * the WebView and installs InviteFriendsWebClient to pass the reply into the page. On failure it
 * shows the no-network layout. Gift results are toasted and passed to a JavaScript function on the
 * page. The view must be an InviteFriendsActivity.
 */
package app.invite.friends;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.network.response.InviteFriendsResponse;
import com.bradedex.ichain.ui.invite.InviteFriendsActivity;

import imagepicker.util.PickerUtils;
import com.bradedex.ichain.network.NetworkAPI;
import com.google.gson.Gson;
import app.notch.ToastUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class InviteFriendsPresenter {
    /**
     * Codes 1 and 2 come from InviteFriendsCallback, and codes 3 and 4 come from
     * InviteGiftCallback; handleMessage switches on these values.
     */
    public static final int INVITE_FRIENDS_SUCCESS = 1;
    public static final int INVITE_FRIENDS_FAILED = 2;
    public static final int INVITE_GIFT_SUCCESS = 3;
    public static final int INVITE_GIFT_FAILED = 4;

    public InviteFriendsView view;
    public InviteFriendsHandler handler;


    public InviteFriendsPresenter(InviteFriendsView view){
        this.view = view;
        // Handler() binds to the current thread's Looper, so construct the presenter on the UI
        // thread.
        handler = new InviteFriendsHandler(this);
    }

    /**
     * Requests the invite page info; the reply reaches the handler as INVITE_FRIENDS_SUCCESS or
     * INVITE_FRIENDS_FAILED.
     */
    public void loadData() {
        NetworkAPI.getInviteFriends(new InviteFriendsCallback(this));
    }

    private static String jsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    public static class InviteFriendsHandler extends Handler{
        public WeakReference<InviteFriendsPresenter> presenterRef = null;
        public InviteFriendsHandler(InviteFriendsPresenter p){
            presenterRef = new WeakReference<>(p);
        }


        @Override
        public void handleMessage(Message msg) {
            // If the presenter has been collected, the message is ignored.
            InviteFriendsPresenter p = presenterRef.get();
            if( p != null ){
                ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;

                switch (msg.what){
                    case INVITE_FRIENDS_SUCCESS: {
                        String responseStr = (String)msg.obj;
                        InviteFriendsActivity activity = (InviteFriendsActivity)p.view;
                        // Gson maps the reply onto InviteFriendsResponse; the code below expects a
                        // result object inside it.
                        InviteFriendsResponse response = new Gson().fromJson(responseStr, InviteFriendsResponse.class);
                        // With no active URL there is nothing to show, so the screen closes.
                        if (TextUtils.isEmpty(response.getResult().getActiveUrl())) {
                            activity.finish();
                        } else {
                            activity.activeId = response.getResult().getActiveId();
                            // The id and URL are kept on the activity as well as used here.
                            String activeUrl = activity.activeUrl = response.getResult().getActiveUrl();
                            WebView webView = activity.webView;
                            if (webView != null) {
                                webView.loadUrl(activeUrl);
                                // hand the invite info to the page once it has loaded
                                activity.webView.setWebViewClient(new InviteFriendsWebClient(activity, responseStr));
                            }
                        }
                        break;
                    }
                    case INVITE_FRIENDS_FAILED: {
                        msg.obj.toString();
                        InviteFriendsActivity activity = (InviteFriendsActivity)p.view;
                        // Failure shows the no-network layout and hides the progress bar. It also
                        // loads the activity's error HTML, as long as the WebView exists.
                        activity.noNetWorkTipLayout.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        WebView webView = activity.webView;
                        if (webView != null) {
                            webView.loadData(activity.errorHtml, "text/html", "UTF-8");
                        }
                        break;
                    }
                    case INVITE_GIFT_SUCCESS: {
                        // msg.obj is the whole gift reply, already checked for code 200 by
                        // InviteGiftCallback.
                        String responseStr = (String)msg.obj;
                        InviteFriendsActivity activity = (InviteFriendsActivity)p.view;
                        PickerUtils.coreDebugTagged(null, "send to js inviteGift");
                        BaseResponse response = new Gson().fromJson(responseStr, BaseResponse.class);
                        if (response != null) {
                            // The server's message is shown as a toast before the page is told.
                            toastUtils.showToast(activity, response.getMessage());
                        }
                        WebView webView = activity.webView;
                        if (webView != null) {
                            // The page's getShareGiftCallBack receives the full reply as one
                            // escaped string argument.
                            webView.loadUrl("javascript:getShareGiftCallBack(" + jsString(responseStr) + ")");
                        }
                        break;
                    }
                    case INVITE_GIFT_FAILED:
                        // The text is the server message, the "faile msg" fallback, or the network
                        // layer's message.
                        toastUtils.showToast((InviteFriendsActivity)p.view ,msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }



}
