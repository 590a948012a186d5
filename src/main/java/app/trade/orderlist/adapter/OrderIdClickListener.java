/*
 * Posts event 14 to the event bus with the clicked order's id as the single argument.
 */
package app.trade.orderlist.adapter;

import android.view.View;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.trade.adapter.OrderListAdapter;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

public class OrderIdClickListener implements View.OnClickListener {
    
    public final Order order;
    
    /**
     * The adapter argument is not kept; only the order is needed.
     */
    public OrderIdClickListener(OrderListAdapter adapter, Order order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Object[] args = {order.getOrderId()};
        EventBus.visit(NoOpTarget.INSTANCE, 14, args);
    }
}
