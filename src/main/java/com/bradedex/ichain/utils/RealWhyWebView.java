/*
 * Full-screen activity that loads the URL passed as "WebViewUrl" in a WebView and closes itself
 * when none is given. An optional "banner_activity_title" switches to a titled header and hides
 * the close icon. A progress bar shows while loading, and ProgressWebViewClient hides it when a
 * page finishes. When the page title carries the open-failure marker, the error page and a retry
 * layout are shown; retry reloads the stored url. The back key steps through WebView history
 * before closing.
 */
package com.bradedex.ichain.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qiji.guanglian.R;

/**
 * 展示网页用
 */
public class RealWhyWebView extends Activity implements View.OnClickListener {
    public WebView webView;
    public ImageView closeBtn;
    public ProgressBar loadingBar;
    public String url;
    public LinearLayout noNetworkLayout;
    public Button refreshBtn;
    /**
     * Filled from the error_html resource in onCreate and shown in place of a page whose title
     * reports that it failed to open.
     */
    public String errorHtml = "";

    public void onClick(View view) {
        // Both the title-bar back area and the close icon finish the activity; clicks on other
        // views do nothing.
        if (view.getId() == R.id.jk_ich_title_bar_back_layout || view.getId() == R.id.WebViewClose) {
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.real_why_webiew);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        errorHtml = getResources().getString(R.string.error_html);
        noNetworkLayout = (LinearLayout) this.findViewById(R.id.noNetWorkTipLy);
        noNetworkLayout.setVisibility(View.GONE);
        refreshBtn = (Button) this.findViewById(R.id.refreshBtn);
        webView = (WebView) this.findViewById(R.id.LawWebView);
        closeBtn = (ImageView) this.findViewById(R.id.WebViewClose);
        loadingBar = (ProgressBar) this.findViewById(R.id.WebViewLoading);
        closeBtn.setOnClickListener(this);
        this.findViewById(R.id.jk_ich_title_bar_back_layout).setOnClickListener(this);

        String title = getIntent().getStringExtra("banner_activity_title");
        // With a title, the header spacer is shown, the title is set and the close icon is hidden.
        // Without one, the spacer is hidden and the close icon stays.
        if (!TextUtils.isEmpty(title)) {
            closeBtn.setVisibility(View.GONE);
            this.findViewById(R.id.LawWebView_PhoneBangHeight).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.jk_ich_title_bar_tv_title)).setText(title);
        } else {
            this.findViewById(R.id.LawWebView_PhoneBangHeight).setVisibility(View.GONE);
        }

        webView.setInitialScale(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access and cross-origin access from file URLs are off, while JavaScript and DOM
        // storage are on.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage 功能
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // Kept in a field because the retry button reloads the same URL later.
        url = this.getIntent().getStringExtra("WebViewUrl");
        if (TextUtils.isEmpty(url)) {
            // finish() does not end this method, so the clients and listeners below are still
            // attached before the activity closes.
            this.finish();
        } else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new ProgressWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && title.contains("网页无法打开")) {
                    // Shows the retry layout and replaces the page with the error HTML.
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    webView.loadData(errorHtml, "text/html", "UTF-8");
                }
            }
        });

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the retry layout and shows the loading bar again before reloading;
                // onPageFinished hides the bar once the page loads.
                noNetworkLayout.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            }
        });
    }

    public class ProgressWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
            loadingBar.setVisibility(View.INVISIBLE);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's resources when the activity is destroyed.
            webView.destroy();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. After following two links, for example, it takes
        // three presses before the screen closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history left, back finishes the activity directly instead of passing the key
            // on.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
