/*
 * Opens the collection detail screen for one box SKU, then dismisses the BoxOpenDialog it came
 * from. The Intent carries the SKU id plus values read from process-wide singletons at tap time:
 * the stored user agent, the session user info, and whether the activity's screen has a notch.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ichain.config.DeviceInfoStore;
import app.notch.NotchUtils;
import app.session.UserSession;

import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;

public final class CollectDetailClickListener implements View.OnClickListener {
    public final BoxOpenDialog popup;
    public final Activity activity;
    public final BoxSkuDetail boxSku;
    public CollectDetailClickListener(BoxOpenDialog instance, Activity activity, BoxSkuDetail sku) {
        this.popup = instance;
        this.activity = activity;
        this.boxSku = sku;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        BoxSkuDetail boxSku = this.boxSku;

        Intent intent = new Intent(activity, CollectDetailActivity.class);
        intent.putExtra("sku_id", boxSku.getSkuId());
        intent.putExtra("ua", DeviceInfoStore.DeviceInfoStoreHolder.instance.getUserAgent());
        intent.putExtra("user_info", UserSession.SingletonHolder.instance.userInfo);
        // Notch detection uses the launching activity, so the flag reflects that activity's
        // screen.
        intent.putExtra("is_notch", NotchUtils.getNotchInfo(activity).notchScreen);
        activity.startActivity(intent);
        popup.dismiss();
    }
}
