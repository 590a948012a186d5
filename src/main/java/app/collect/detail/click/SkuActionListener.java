/*
 * Does not handle the click itself: it forwards the clicked item to the event bus under event code
 * 24, with a no-op target.
 */
package app.collect.detail.click;

import android.view.View;

import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.collectDetail.adapter.CollectDetailListAdapter;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

/**
 * SKU 操作点击，交给事件分发处理
 */
public class SkuActionListener implements View.OnClickListener {

    public final CollectSku sku;

    public SkuActionListener(CollectDetailListAdapter adapter, CollectSku sku) {
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        // The item is the event's only argument.
        Object[] args = {sku};
        EventBus.visit(NoOpTarget.INSTANCE, 24, args);
    }
}
