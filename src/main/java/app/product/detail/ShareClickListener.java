/*
 * Share button handler. After the login check it reports an event with id 37 and the product's id,
 * name and type. Glide then loads the first main image into a WeChatShareTarget, which builds and
 * sends the share once the image is ready.
 */
package app.product.detail;

import android.view.View;

import app.pay.order.EventReporter;
import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.ui.product.ProductDetailActivity;

public final class ShareClickListener implements View.OnClickListener {

    public final ProductDetailActivity activity;

    public ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity activity = this.activity;
        if (activity.ensureLoggedIn()) {
            AliYunEvent event = new AliYunEvent();
            event.setEventId(37);
            event.setSpuId(activity.spuDetail.getSpuId());
            event.setSpuName(activity.spuDetail.getSpuName());
            event.setTypeId(activity.spuDetail.getSpuType());
            // The event is reported before the image load starts, so it is logged even if the
            // image never arrives.
            EventReporter.reportEventWithUid(event);
            // 加载主图后分享到微信
            Glide.with(activity).load((String) activity.spuDetail.getMainImage().get(0)).into(new WeChatShareTarget(activity));
        }
    }
}
