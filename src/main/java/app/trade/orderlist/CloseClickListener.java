/*
 * Click handler that posts event 12 with no arguments to the event bus and then finishes the
 * activity hosting the order list fragment.
 */
package app.trade.orderlist;

import android.view.View;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.ui.trade.OrderListFragment;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

public final class CloseClickListener implements View.OnClickListener {
    public final OrderListFragment fragment;

    @Override
    public final void onClick(View v) {
        BaseFragment fragment = this.fragment;
        Object[] args = new Object[0];
        // The event is posted before finish is called, so it goes out while the activity still
        // exists.
        EventBus.visit(NoOpTarget.INSTANCE, 12, args);
        fragment.hostActivity.finish();
    }

    public CloseClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }
}
