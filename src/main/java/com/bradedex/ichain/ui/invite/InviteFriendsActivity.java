/*
 * Hosts the invite page in a WebView and lets the user share invite images. Page script reaches
 * the shareFriends and getShareGift methods through the "android" object registered in initView,
 * and the presenter created in initData loads the content. The share button opens a popup that
 * supplies a bitmap. saveBitmap then writes the bitmap to the DCIM gallery, using MediaStore on
 * Android Q and above or a direct file on older versions, and offers to send it to WeChat as an
 * image message. shareBitmap is shared between the popup callback, the storage-permission result
 * (request code 100) that retries saving, and the WeChat send.
 */
package com.bradedex.ichain.ui.invite;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import app.common.WeChatShare;
import app.invite.friends.InviteFriendsPresenter;
import app.invite.friends.InviteFriendsView;
import app.invite.friends.InviteGiftCallback;
import app.net.HttpClient;
import app.notch.ToastUtils;
import app.popup.ConfirmInputDialog;
import app.popup.SharePopup;
import app.util.RequestHelper;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;
import shared.sdk.client.core.extra.permission.PermissionSettingsHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity implements InviteFriendsView, View.OnClickListener {

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    public WebView webView;
    public LinearLayout noNetWorkTipLayout;//无网络提示视图
    public ProgressBar progressBar;//加载
    public Button refreshButton;//刷新

    public RelativeLayout shareLayout;
    /**
     * Sent as "activeId" in the gift request body and passed to SharePopup when the share button
     * is clicked.
     */
    public int activeId;
    /**
     * Filled from R.string.error_html in initView; empty until then.
     */
    public String errorHtml = "";
    public String shareText;
    public String activeUrl;
    public InviteFriendsPresenter invitePresenter;
    /**
     * Last bitmap delivered by the share popup, kept so onRequestPermissionsResult can retry
     * saving it and the WeChat dialog can send it.
     */
    public Bitmap shareBitmap;

    /**
     * Requested with code 100 in saveBitmap; onRequestPermissionsResult only reacts to that same
     * code.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Wires the views: the offline tip and the close button start hidden, the share layout is
     * shown, and the refresh and share clicks go to onClick.
     */
    @Override
    public void initView() {
        errorHtml = getResources().getString(R.string.error_html);
        noNetWorkTipLayout = findViewById(R.id.noNetWorkTipLy);
        noNetWorkTipLayout.setVisibility(View.GONE);
        refreshButton = findViewById(R.id.refreshBtn);
        webView = findViewById(R.id.LawWebView);
        progressBar = findViewById(R.id.WebViewLoading);
        findViewById(R.id.WebViewClose).setVisibility(View.GONE);
        shareLayout = findViewById(R.id.jk_ich_title_bar_share_layout);
        shareLayout.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With JavaScript enabled, page script can call only the @JavascriptInterface methods of
        // this activity, as android.shareFriends() and android.getShareGift().
        webView.addJavascriptInterface(this, "android");//向webView设置java对象
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 使用默认缓存模式
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
        // getShareGift and the refresh button both read invitePresenter, so it has to be set here
        // before either runs.
        invitePresenter = new InviteFriendsPresenter(this);
        invitePresenter.loadData();
    }

    /**
     * Called from page script on the WebView's JavaScript thread, not the UI thread, and hands the
     * invite share to the WeChatShare singleton.
     */
    @JavascriptInterface
    public void shareFriends() {
        PickerUtils.coreDebugTagged(null, "js to share");
        WeChatShare.getInstance().shareInvite();
    }

    /**
     * Called from page script. It posts a JSON body made of the base JSON plus activeId to the
     * INVITE_PRESENT URL, with headers from createHeaders(false), and the response goes to an
     * InviteGiftCallback that holds the presenter.
     */
    @JavascriptInterface
    public void getShareGift() {
        PickerUtils.coreDebugTagged(null, "js to getShareGift");

        InviteGiftCallback callback = new InviteGiftCallback(invitePresenter);
        HealthyHashMap params = RequestHelper.createHeaders(false);
        JSONObject object = NetworkAPI.createBaseJson();
        try {
            object.putOpt("activeId", activeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = params;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.INVITE_PRESENT));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * Tears the WebView down in order: stop loading, disable script, clear it, detach it from its
     * parent, and only then destroy it. Nulling the field makes the null checks in onResume and
     * onPause skip it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            PickerUtils.coreDebugTagged(null, "clear WebView");
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null after onDestroy, so pause and resume are forwarded only while it exists.
        if (null != webView) {
            webView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jk_ich_title_bar_share_layout://分享
                // The popup is anchored at the bottom of the decor view. Its bitmap is stored in
                // shareBitmap before saving so that a permission retry and the WeChat send use the
                // same image.
                SharePopup menu = new SharePopup(InviteFriendsActivity.this,activeId, new SharePopup.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        shareBitmap = bitmap;
                        saveBitmap(bitmap);
                    }
                });
                menu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.refreshBtn://刷新
                // Refresh hides the offline tip, shows the progress bar and asks the presenter to
                // load again.
                noNetWorkTipLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);//设置动画可见
                invitePresenter.loadData();

                break;
        }
    }

    /**
     * A null bitmap gives the failure toast at once. Without storage permission, an explanation
     * dialog is shown and the method returns, and saving resumes in onRequestPermissionsResult.
     * Otherwise it saves the image and shows a dialog that offers to send it to WeChat.
     */
    public final void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.ToastHolder.INSTANCE.showToast(this, "保存失败");
            return;
        }
        if (!PickerUtils.hasStoragePermission(this)) {
            //没有文件读写权限，申请读写权限
            ConfirmInputDialog dialog = new ConfirmInputDialog(InviteFriendsActivity.this);
            dialog.content = ResourceUtils.getString(this, "jk_profile_permission_request_content");
            dialog.inputMode = false;
            dialog.submitLabel = ResourceUtils.getString(this, "jk_profile_permission_request_submit_btn");
            dialog.cancelLabel = ResourceUtils.getString(this, "jk_profile_logout_cancel");
            dialog.callback = new ConfirmInputDialog.DialogCallback() {
                @Override
                public void onClose() {
                    ToastUtils.ToastHolder.INSTANCE.showToast(InviteFriendsActivity.this, "保存失败");
                    dialog.dismiss();
                }

                @Override
                public void onSubmit(String input) {
                    dialog.dismiss();
                    // 申请权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Runtime permission requests exist only from API 23 (M). On older
                        // versions nothing is requested here and the dialog simply closes.
                        requestPermissions(storagePermissions, 100);
                    }
                }
            };
            dialog.show();
            return;
        }

        // Both save paths return "" on failure and the file path on success, so an empty result
        // selects the failure toast.
        final String localUrl = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? saveQImage(bitmap) : saveImage(bitmap));
        if (!TextUtils.isEmpty(localUrl)) {
            // 保存图片成功提示框-去微信
            // 发起分享
            ConfirmInputDialog dialog = new ConfirmInputDialog(InviteFriendsActivity.this);
            dialog.title = "图片已保存";
            dialog.content = "请在相关应用中选择图片发送";
            dialog.inputMode = false;
            dialog.submitLabel = "去微信发送";
            dialog.cancelLabel = ResourceUtils.getString(this, "jk_profile_logout_cancel");
            dialog.callback = new ConfirmInputDialog.DialogCallback() {
                @Override
                public void onClose() {
                    dialog.dismiss();
                }

                @Override
                public void onSubmit(String input) {
                    dialog.dismiss();
                    WeChatShare eventManager = WeChatShare.getInstance();
                    Bitmap imageBitmap = shareBitmap;
                    // The WeChat image object carries both the bitmap and the saved file path. The
                    // thumbnail is a compressed copy of the same bitmap, converted to bytes.
                    WXImageObject imageObject = new WXImageObject(imageBitmap);
                    imageObject.setImagePath(localUrl);
                    WXMediaMessage message = new WXMediaMessage();
                    message.mediaObject = imageObject;
                    message.thumbData = PickerUtils.bitmapToBytes(PickerUtils.compressBitmapToSize(imageBitmap, 6.0), true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id of this
                    // request. WXSceneSession sends the image to a chat rather than to the moments
                    // feed.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = message;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    eventManager.api.sendReq(req);
                }
            };
            dialog.show();

        } else {
            ToastUtils.ToastHolder.INSTANCE.showToast(InviteFriendsActivity.this, "保存失败");
        }
    }

    /**
     * Writes the bitmap through MediaStore into DCIM and returns the file path that PickerUtils
     * resolves from the new Uri. It returns "" if the insert yields no Uri or if any step throws.
     * The name is "<millis>_截图分享.JPEG", because CompressFormat.JPEG.name() gives "JPEG".
     */
    private String saveQImage(Bitmap bmp) {
        String savePath = "";
        String fileName = System.currentTimeMillis() + "_截图分享."
                + Bitmap.CompressFormat.JPEG.name();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri external;
        // Uses the external images collection when external storage is mounted, and the internal
        // collection otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            external = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        // IS_PENDING=1 keeps the new entry hidden from other apps until the JPEG has been fully
        // written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = getContentResolver();
        Uri insertUri = resolver.insert(external, values);
        OutputStream os = null;
        if (insertUri == null) {
            return "";
        }
        try {
            os = resolver.openOutputStream(insertUri);
            // A false result from compress is turned into an exception, so the catch block also
            // removes the row in that case.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                throw new IOException("compress returned false");
            }
            // The values are cleared so that the update changes only IS_PENDING and does not
            // resend the name, type and path.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(insertUri, values, null, null);
            savePath = PickerUtils.getPathFromUri(this, insertUri);
        } catch (Exception e) {
            // Deletes the pending row so that a failed write leaves no empty gallery entry.
            resolver.delete(insertUri, null, null);
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savePath;
    }

    /**
     * Used below Android Q. It writes the JPEG at quality 100 directly into the public DCIM
     * directory and counts the save as successful only if compress returns true.
     */
    private String saveImage(Bitmap bmp) {
        //获取保存路径
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //文件
        String fileName = System.currentTimeMillis() + "_截图分享." + Bitmap.CompressFormat.JPEG.name();
        File file = new File(appDir, fileName);
        boolean success = false;
        OutputStream fos = null;
        try {
            fos = new BufferedOutputStream(new FileOutputStream(file));
            success = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String savePath = "";
        if (success) {
            Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBroadcast.setData(Uri.parse("file://" + file.getAbsolutePath()));
            sendBroadcast(intentBroadcast);
            savePath = file.getAbsolutePath();
        }
        return savePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One result arrives per requested permission, and only the single storage permission is
        // requested. A granted result calls saveBitmap(shareBitmap) again, which rechecks the
        // permission. A denied result offers to open the app's settings page, and cancelling that
        // dialog shows the failure toast. An empty results array, which occurs when the request is
        // interrupted, does nothing.
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap(shareBitmap);
                } else {
                    ConfirmInputDialog dialog = new ConfirmInputDialog(InviteFriendsActivity.this);
                    dialog.content = ResourceUtils.getString(this, "jk_profile_permission_setting_content");
                    dialog.inputMode = false;
                    dialog.submitLabel = ResourceUtils.getString(this, "jk_profile_permission_setting_submit_btn");
                    dialog.cancelLabel = ResourceUtils.getString(this, "jk_profile_logout_cancel");
                    dialog.callback = new ConfirmInputDialog.DialogCallback() {
                        @Override
                        public void onClose() {
                            ToastUtils.ToastHolder.INSTANCE.showToast(InviteFriendsActivity.this, "保存失败");
                            dialog.dismiss();
                        }

                        @Override
                        public void onSubmit(String input) {
                            dialog.dismiss();
                            // 去设置页面
                            PermissionSettingsHelper settingsHelper = new PermissionSettingsHelper(InviteFriendsActivity.this);
                            settingsHelper.openSettings(InviteFriendsActivity.this);
                        }
                    };
                    dialog.show();
                }
            }
        }
    }
}
