/*
 * Handles the reply to a data-clearing request from the privacy settings screen. A 200 reply runs
 * the package manager's clear command on the app's own package. An error, a non-200 code or a null
 * parse shows a failure toast instead. The toast text switches when the channel name equals one
 * fixed value.
 */
package e.e.b.h.privacy;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.BaseResponse;
import com.bradedex.ichain.ui.privacy.PricacySetActivity;

public class ClearDataCallback extends RequestCallback {
    public final PricacySetActivity activity;

    public ClearDataCallback(PricacySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        // The literal comes first in the equals call, so a null channelName cannot throw and
        // simply keeps the default text.
        String cacelError = "注销失败";
        if ("XIAOMI".equals(activity.channelName)) {
            cacelError = "撤回失败";
        }
        PricacySetActivity.showToastOnUiThread(activity, cacelError);
    }

    @Override
    public void onSuccess(Object data, Bundle extra) {
        String cacelError = "注销失败";
        if ("XIAOMI".equals(activity.channelName)) {
            cacelError = "撤回失败";
        }
        BaseResponse baseResponse = RequestHelper.fromJson((String) data, BaseResponse.class);
        if (baseResponse != null && baseResponse.getCode() == 200) {
            //清除数据并关闭应用 清除数据
            try {
                // If running the command throws, the screen shows the failure toast, finishes, and
                // kills its own process.
                Runtime.getRuntime().exec("pm clear " + activity.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                PricacySetActivity.showToastOnUiThread(activity, cacelError);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            PricacySetActivity.showToastOnUiThread(activity, cacelError);
        }
    }
}
