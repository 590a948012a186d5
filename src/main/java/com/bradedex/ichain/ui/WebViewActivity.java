/*
 * Hosts a web page inside a translucent activity, shrunk and centered by the "ratio" extra, with a
 * hidden toolbar of back, forward, reload and close buttons, a hidden tap-to-retry error layer and
 * a centered progress spinner. onCreate reads the ratio and orientation extras and the screen
 * size, then buildLayout sizes and wires every view and loads the "webUrl" extra, adding a Referer
 * header or a script redirect when the static payChannel is "jk_pay". Clicks and web callbacks go
 * to listener objects that are handed this activity. The web view is torn down only in
 * destroyWebView, which nulls the field, so every other use checks for null first.
 */
package com.bradedex.ichain.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradedex.ichain.network.NetworkAPI;

import app.ui.listener.ReloadClickListener;
import app.ui.listener.ReloadButtonListener;
import app.ui.listener.GoBackClickListener;
import app.ui.listener.GoForwardClickListener;
import app.ui.listener.RefreshClickListener;
import app.ui.listener.CloseClickListener;
import app.ui.listener.ConsoleLogChromeClient;
import app.ui.listener.PageLoadWebViewClient;
import imagepicker.util.PickerUtils;

import java.util.HashMap;

public class WebViewActivity extends Activity {
    /**
     * baseUrl and payChannel are static, so one value is shared by every instance and is read when
     * buildLayout runs; they must be assigned before the activity is created to affect its first
     * load.
     */
    public static String baseUrl = "http://www.merchant.example";
    public static String payChannel = "";
    public static String extraParam = "";

    public Activity activity;
    // 当前Web页面容器
    public WebView webView;
    // 页面控件
    public RelativeLayout toolbar;
    public ProgressBar progressBar;
    public RelativeLayout errorLayout;
    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView closeButton;
    public ImageView reloadButton;

    /**
     * Screen size in pixels, captured in onCreate before buildLayout derives the padding and
     * button sizes from it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Fraction of the screen the page occupies, from the "ratio" extra; values up to 1 shrink the
     * page evenly on all sides, and a value above 1 makes buildLayout call finish.
     */
    public float scale = 1f;
    public int contentWidth; // 域控件区域宽
    public int buttonWidth; // 按钮宽
    public int closeButtonWidth; // 关闭按钮宽
    public int toolbarHeight = 0; // 菜单工具条高

    public String url;
    public HashMap<String, String> headers;
    public int orientation = 2;
    public String wechatPackage = "com.tencent.mm";
    public String alipayPackage = "com.eg.android.AlipayGphone";
    // 横竖屏偏移参数
    public float portraitButtonRatio = 0.09307876f;
    public float portraitCloseRatio = 0.05548926f;
    public float landscapeButtonRatio = 0.1564694f;
    public float landscapeCloseRatio = 0.09327984f;

    /**
     * Hands an intent: URI to whatever app can handle it. Clearing the component makes the system
     * resolve the target from the URI's action, data and the added BROWSABLE category rather than
     * from any component named inside the URI. A malformed URI or no matching app both land in the
     * catch, which shows a short toast asking the user to check that a payment app is installed.
     */
    public static void openUri(Context context, String uri) {
        Log.d("LogUtils", "WebViewActivity--openUri: ");
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请检查是否有安装了支付应用！", Toast.LENGTH_SHORT).show();
            Log.d("LogUtils", "WebViewActivity--openUri fail : " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and only leaves the activity when there is no
        // history left or destroyWebView has already nulled the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Translucent pixel format pairs with the transparent root layout and web view background
        // set in buildLayout.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        float ratio = getIntent().getFloatExtra("ratio",1f);
        scale = ratio;
        int orientation = getIntent().getIntExtra("orientation",2);
        this.orientation = orientation;
        // Orientation 2 selects the portrait ratios and 1 the landscape ones; any other value
        // leaves isPortrait at its default true.
        if(orientation == 2){
            isPortrait = true;
        }else if(orientation == 1){
            isPortrait = false;
        }
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        try {
            // Any exception while building the layout is only printed, so the activity stays open
            // with whatever was set up before the failure.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            buildLayout();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the web view is detached and destroyed.
        destroyWebView();
    }

    /**销毁webview**/
    public final void destroyWebView(){
        // Order: stop loading and turn off script, clear history and content, detach from the
        // parent, then destroy. Nulling the field makes a second call a no-op and makes the null
        // checks in onPause, onResume and onBackPressed skip the view.
        if(webView != null){
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if( parent != null){
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the web view's page processing follows the activity;
        // the null check covers the time after destroyWebView.
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }



    public boolean isPending = false;
    public boolean isPortrait = true;
    /**
     * Builds the whole view tree in code: a vertical root holding the toolbar, then a container
     * stacking the error layer, the web view and the spinner. Toolbar, error layer and web view
     * all start GONE, so only the spinner shows at first. It then configures the web view and
     * starts the load, or tears down and finishes when there is no network.
     */
    public final void buildLayout() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 纵向布局
        layout.setOrientation(LinearLayout.VERTICAL);
        // 页面容器，去除最外层边框后的区域，全屏幕
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // Padding splits the unused fraction equally: with screenWidth 1080, screenHeight 1920 and
        // scale 0.5, left and right are 1080*0.5/2 = 270 and top and bottom are 480, leaving
        // contentWidth 540. At scale 1 all padding is 0.
        if(scale <= 1f){
            left = (int)(screenWidth * (1 - scale) / 2);
            right = left;
            top = (int)(screenHeight * (1 - scale) / 2);
            bottom = top;
        }else{
            // 比例大于1时不支持，关闭页面
            finish();
        }
        layout.setPadding(left,top,right,bottom);
        contentWidth = screenWidth - left - right;
        if(isPortrait){
            // Button sizes follow the content width: contentWidth 540 in portrait gives
            // buttonWidth (int)50.26 = 50 and closeButtonWidth (int)29.96 = 29.
            buttonWidth = (int)(contentWidth * portraitButtonRatio);
            closeButtonWidth = (int) (contentWidth * portraitCloseRatio);
        }else {
            buttonWidth = (int)(contentWidth * landscapeButtonRatio);
            closeButtonWidth = (int)(contentWidth * landscapeCloseRatio);
        }
        // Toolbar height keeps a 156:91 width-to-height proportion of one nav button; buttonWidth
        // 50 gives (int)(50*91/156) = 29.
        toolbarHeight = (int) (buttonWidth * 91f / 156f);

        // 顶部工具条
        toolbar = new RelativeLayout(activity);
        LinearLayout.LayoutParams toolBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
        toolbar.setBackgroundColor(0xFF333333);
        layout.addView(toolbar, toolBarParams);
        toolbar.setVisibility(View.GONE);

        // 页面显示区，填充所有剩余空间
        RelativeLayout container = new RelativeLayout(activity);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        container.setLayoutParams(containerParams);
        container.setBackgroundColor(Color.WHITE);
        layout.addView(container,containerParams);

        // 断网提示层
        errorLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorLayout.setLayoutParams(containerParams);
        container.addView(errorLayout, errorLayoutParams);
        errorLayout.setVisibility(View.GONE);

        // The layer and its centered text each get their own listener (ReloadClickListener on the
        // layer, ReloadButtonListener on the text), so a tap on either one is handled.
        errorLayout.setOnClickListener(new ReloadClickListener(this));//增加点击重试功能

        TextView errorTextView = new TextView(activity);
        RelativeLayout.LayoutParams errorTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        errorTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorTextView.setText("网络开小差，点击重试");
        errorTextView.setTextSize(16);
        errorTextView.setTextColor(Color.BLACK);
        errorLayout.addView(errorTextView,errorTextViewParams);
        errorTextView.setOnClickListener(new ReloadButtonListener(this));//添加重试事件

        // 获得webview，充满布局
        webView = new WebView(activity);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(webView, webViewParams);
        webView.setVisibility(View.GONE);

        // 居中有个圆形等待进度条
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                PickerUtils.dp2px(activity, 30), PickerUtils.dp2px(activity, 30));
        progressBar = new ProgressBar(activity);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(progressBar, progressBarParams);

        // 顶部按钮区域
        RelativeLayout.LayoutParams buttonContainerParams = new RelativeLayout.LayoutParams(buttonWidth*3, RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout buttonContainer = new LinearLayout(activity);
        buttonContainer.setLayoutParams(buttonContainerParams);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.addView(buttonContainer, buttonContainerParams);

        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(buttonWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        backButton = new ImageView(this);
        buttonContainer.addView(backButton,backButtonParams);
        // Icons are looked up by drawable name through PickerUtils rather than by a generated
        // resource id.
        backButton.setImageDrawable(PickerUtils.getDrawableByName(this,"btn_web_back"));
        backButton.setOnClickListener(new GoBackClickListener(this));//添加返回事件

        LinearLayout.LayoutParams forwardButtonParams = new LinearLayout.LayoutParams(buttonWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        forwardButton = new ImageView(this);
        buttonContainer.addView(forwardButton,forwardButtonParams);
        forwardButton.setImageDrawable(PickerUtils.getDrawableByName(this,"btn_web_forward"));
        forwardButton.setOnClickListener(new GoForwardClickListener(this));

        LinearLayout.LayoutParams reloadButtonParams = new LinearLayout.LayoutParams(buttonWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        reloadButton = new ImageView(this);
        buttonContainer.addView(reloadButton,reloadButtonParams);
        reloadButton.setImageDrawable(PickerUtils.getDrawableByName(this, "btn_web_reload"));
        reloadButton.setOnClickListener(new RefreshClickListener(this));

        // 关闭按钮
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(closeButtonWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        closeButton = new ImageView(this);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolbar.addView(closeButton,closeButtonParams);
        closeButton.setImageDrawable(PickerUtils.getDrawableByName(this, "btn_web_close"));
        closeButton.setOnClickListener(new CloseClickListener(this));

        // The view tree is attached before the web view is configured and the load starts.
        setContentView(layout);

        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // No HTTP cache, so every load fetches fresh content from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问http 解决https and http
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new ConsoleLogChromeClient(this));
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new PageLoadWebViewClient(this));

        // A missing "webUrl" extra leaves url null.
        url = getIntent().getStringExtra("webUrl");
        // Without a network the web view is torn down and the activity finishes instead of showing
        // the error layer.
        if(NetworkAPI.isNetworkAvailable(this)){
            String urlToLoad = url;
            boolean isJKPayUrl = false;
            // The jk_pay branch always sets isJKPayUrl, so exactly one load runs: the script
            // redirect on releases 4.4.3 and 4.4.4, a loadUrl with a Referer of baseUrl on other
            // releases, or a plain loadUrl for any other payChannel.
            if("jk_pay".equals(payChannel)) {
                Log.d("LogUtils", "WebViewActivity--jk pay url");
                String version = Build.VERSION.RELEASE;
                if("4.4.3".equals(version) || "4.4.4".equals(version)){ // 这两个系统版本改用脚本跳转
                    // Loads a one-line HTML page with baseUrl as its base URL whose script sets
                    // window.location.href to url, so the navigation starts from a page at
                    // baseUrl.
                    webView.loadDataWithBaseURL(baseUrl, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                }else{
                    headers = new HashMap<String,String>();
                    headers.put("Referer",baseUrl);
                    webView.loadUrl(urlToLoad,headers);
                }
                isJKPayUrl = true;
            }
            if(!isJKPayUrl){
                webView.loadUrl(urlToLoad);
            }
        }else{
            destroyWebView();
            finish();
        }
    }
}
