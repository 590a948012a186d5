/*
 * Privacy settings screen. It shows whether two runtime permissions are granted and lets the user
 * cancel the account. The install channel, read from manifest meta-data in initParams, picks the
 * wording of the cancel label and of the confirm dialog. Permission states are refreshed in
 * onResume, so returning from system settings shows the new state. Submitting the dialog posts
 * USER_CANCEL, and ClearDataCallback handles the reply. showToastOnUiThread is a static hook that
 * posts text to the UI thread through PrivacyStartTask.
 */
package com.bradedex.ichain.ui.privacy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.jkjoy.android.game.core.network.JKRequest;
import com.qiji.guanglian.R;

import app.net.HttpClient;
import app.popup.ConfirmInputDialog;
import app.util.RequestHelper;
import e.e.b.h.privacy.ClearDataCallback;
import e.e.b.h.privacy.PrivacyStartTask;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Privacy settings: the state of the storage and camera permissions, and the account cancel
 * (USER_CANCEL; ClearDataCallback wipes the app's data when the server has removed the account).
 */
public class PricacySetActivity extends BaseActivity {
    /** Install channel (manifest meta-data CHANNEL_NAME); "XIAOMI" words the cancel as a withdrawal. */
    public String channelName;

    public TextView storeStateText;
    public TextView cameraStateText;
    public TextView cancelAccountText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pricacy_set;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_account_privacy_set);
    }

    @Override
    public void initParams() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key leaves channelName null, which selects the default
            // wording; a lookup failure is only logged, with the same result.
            channelName = info.metaData == null ? null : info.metaData.getString("CHANNEL_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        storeStateText = findViewById(R.id.tv_persimmions_save_state);
        cameraStateText = findViewById(R.id.tv_persimmions_video_state);
        cancelAccountText = findViewById(R.id.tv_canle_account);
        // The literal is the receiver of equals, so a null channel simply gives false and the
        // default text.
        cancelAccountText.setText("XIAOMI".equals(channelName)
                ? R.string.jk_privacy_account_title_xiaomi : R.string.jk_account_cancle_account);
    }

    @Override
    public void initListener() {
        cancelAccountText.setOnClickListener(v -> showCancelDialog());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume rather than once, so a permission changed in system settings
        // shows when the user comes back.
        showPermissionState(storeStateText, "android.permission.WRITE_EXTERNAL_STORAGE");
        showPermissionState(cameraStateText, "android.permission.CAMERA");
    }

    public void showPermissionState(TextView stateText, String permission) {
        // Any result other than granted shows the closed text.
        boolean granted = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        stateText.setText(granted ? R.string.jk_privacy_permission_state_open : R.string.jk_privacy_permission_state_close);
    }

    public void showCancelDialog() {
        boolean xiaomi = "XIAOMI".equals(channelName);
        final ConfirmInputDialog dialog = new ConfirmInputDialog(this);
        dialog.title = getString(xiaomi ? R.string.jk_privacy_account_title_xiaomi : R.string.jk_privacy_account_title);
        dialog.content = getString(xiaomi ? R.string.jk_privacy_account_start_xiaomi : R.string.jk_privacy_account_start);
        dialog.submitLabel = getString(xiaomi ? R.string.jk_privacy_account_sumbit_xiaomi : R.string.jk_privacy_account_sumbit);
        dialog.cancelLabel = getString(R.string.jk_privacy_account_cancle);
        dialog.callback = new ConfirmInputDialog.DialogCallback() {
            @Override
            public void onSubmit(String str) {
                cancelAccount();
            }

            @Override
            public void onClose() {
                // Only the close path dismisses the dialog in this callback.
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    /** USER_CANCEL with the token header; the reply goes to ClearDataCallback. */
    public void cancelAccount() {
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_CANCEL));
        // createHeaders(false) supplies the headers; the body is the base JSON with no extra
        // fields.
        builder.headers = RequestHelper.createHeaders(false);
        builder.body = RequestBody.create(MediaType.parse("application/json"), NetworkAPI.createBaseJson().toString());
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, new ClearDataCallback(this));
    }

    public static void showToastOnUiThread(PricacySetActivity activity, String text) {
        activity.runOnUiThread(new PrivacyStartTask(activity, text));
    }
}
