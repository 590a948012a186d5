/*
 * Confirm action for the compose item picker. It accepts the selection only when the number of
 * selected goods equals the material's required SKU count; otherwise it shows a toast and leaves
 * the popup open.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import app.notch.ToastUtils;

import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.qiji.guanglian.R;

public final class ComposeConfirmListener implements View.OnClickListener {
    public final ComposeItemSelectPopup popup;
    public final ActivityDetailInfo.ComposeMaterial material;
    public final Activity activity;
    public final ComposeItemSelectPopup.ComposeSelectCallback callback;

    public ComposeConfirmListener(ComposeItemSelectPopup instance,ActivityDetailInfo.ComposeMaterial material, Activity activity, ComposeItemSelectPopup.ComposeSelectCallback callback) {
        this.popup = instance;
        this.material = material;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        ComposeItemSelectPopup popup = this.popup;
        ActivityDetailInfo.ComposeMaterial material = this.material;
        Activity activity = this.activity;
        ComposeItemSelectPopup.ComposeSelectCallback callback = this.callback;
        // countSelectedGoods also rebuilds popup.selectedGoodsIds, so the call just before
        // setSelectedGoodsId refreshes that list first. Example: with 3 required and 2 selected,
        // the error tip is formatted with 3 and 2.
        if(popup.countSelectedGoods() != material.getComSkuNum()) {
            String str = String.format(activity.getString(R.string.jk_compose_error_tip), material.getComSkuNum(), popup.countSelectedGoods());
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, str);
        } else {
            material.setSelectedNum(popup.countSelectedGoods());
            material.setSelectedGoodsId(popup.selectedGoodsIds);
            // The callback receives the same material object, now updated, before the popup
            // closes.
            callback.onSelected(material);
            popup.dismiss();
        }
    }
}
