/*
 * Drives WebViewActivity's visible state through the page-load callbacks and decides which URLs
 * leave the WebView. onPageStarted clears the shared isPending flag and shows only the progress
 * bar, and the error callbacks set isPending and show only the error layout. onPageFinished then
 * reads isPending to show either the page or the error layout.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.bradedex.ichain.ui.WebViewActivity;

import app.notch.AppUtils;

/**
 * Switches between progress, page and error views while loading,
 * and hands payment links and APK downloads to other apps.
 */
public class PageLoadWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public PageLoadWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("LogUtils", "WebViewActivity--onPageFinished");
        super.onPageFinished(view, url);
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        if (this.activity.toolbar != null) {
            this.activity.toolbar.setVisibility(View.VISIBLE);
        }
        // onPageFinished still fires after a failed load, so this flag keeps the error layout up
        // instead of revealing a broken page; the toolbar is shown in both cases.
        if (this.activity.isPending) {
            if (this.activity.webView != null) {
                this.activity.webView.setVisibility(View.GONE);
            }
            if (this.activity.errorLayout != null) {
                this.activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.activity.webView != null) {
                this.activity.webView.setVisibility(View.VISIBLE);
            }
            if (this.activity.errorLayout != null) {
                this.activity.errorLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("LogUtils", "WebViewActivity--onPageStarted");
        // Reset before each load so that an earlier failure does not mark the new page as failed.
        activity.isPending = false;
        super.onPageStarted(view, url, favicon);
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.activity.toolbar != null) {
            this.activity.toolbar.setVisibility(View.GONE);
        }
        if (this.activity.webView != null) {
            this.activity.webView.setVisibility(View.GONE);
        }
        if (this.activity.errorLayout != null) {
            this.activity.errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The framework's default implementation forwards main-frame errors to the older overload
        // below, which applies the same state.
        super.onReceivedError(view, request, error);
        // Errors from images, scripts or frames inside the page are ignored; only a failure of the
        // page itself switches to the error layout.
        if (!request.isForMainFrame()) {
            return;
        }
        activity.isPending = true;
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        if (this.activity.toolbar != null) {
            this.activity.toolbar.setVisibility(View.GONE);
        }
        if (this.activity.webView != null) {
            this.activity.webView.setVisibility(View.GONE);
        }
        if (this.activity.errorLayout != null) {
            this.activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true on every branch except the plain-URL branch on Android 4.4.3 and 4.4.4, so in
     * all other cases this method, not the WebView, decides what happens to the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("LogUtils", "WebViewActivity--shouldOverrideUrlLoading");
        // Requires WebViewActivity.extraParam to be non-null, since equals is called on it. In
        // alipay-app mode, the Alipay PayTask may take over the URL and report through
        // PayResultCallback; when it declines, the URL loads in this WebView.
        if (WebViewActivity.extraParam.equals("alipay-app")) {
            if (!new PayTask(this.activity).payInterceptorWithUrl(url, true, new PayResultCallback(this.activity))) {
                view.loadUrl(url);
            }
        } else {
            if (url.startsWith("weixin://")) { //微信协议
                if (AppUtils.isAppInstalled(this.activity.activity, activity.wechatPackage)) {
                    WebViewActivity.openUri(this.activity.activity, url);
                    this.activity.destroyWebView();
                    this.activity.finish();
                }
            } else if (url.startsWith("alipays://")) { //支付宝协议
                if (AppUtils.isAppInstalled(this.activity.activity, activity.alipayPackage)) {
                    WebViewActivity.openUri(this.activity.activity, url);
                    this.activity.destroyWebView();
                    this.activity.finish();
                }
            } else if (url.endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                this.activity.activity.startActivity(intent);
                this.activity.destroyWebView();
                this.activity.finish();
            } else {
                String androidVerion = Build.VERSION.RELEASE;
                // On 4.4.3 and 4.4.4, returning false lets the WebView load the URL itself. Other
                // versions load it here so that activity.headers, when set, go with the request.
                if ("4.4.3".equals(androidVerion) || "4.4.4".equals(androidVerion)) {
                    return false;
                } else {
                    if (activity.headers != null) {
                        view.loadUrl(url, this.activity.headers);
                    } else {
                        view.loadUrl(url);
                    }
                }
            }
        }
        return true;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This overload carries no frame information, so every error it reports switches the
        // screen to the error layout.
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.isPending = true;
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        if (this.activity.toolbar != null) {
            this.activity.toolbar.setVisibility(View.GONE);
        }
        if (this.activity.webView != null) {
            this.activity.webView.setVisibility(View.GONE);
        }
        if (this.activity.errorLayout != null) {
            this.activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
