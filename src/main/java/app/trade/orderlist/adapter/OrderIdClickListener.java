package app.trade.orderlist.adapter;

import android.view.View;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.trade.adapter.OrderListAdapter;

import app.eventbus.Dispatcher;
import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

/**
 * Dispatches event 14 with the order id as its only argument. The adapter is not kept.
 */
public class OrderIdClickListener implements View.OnClickListener {
    
    public final Order order;
    
    public OrderIdClickListener(OrderListAdapter adapter, Order order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        EventBus bus = EventBus.SingletonHolder.INSTANCE;
        EventBus busAgain = EventBus.SingletonHolder.INSTANCE;
        Object[] args = {order.getOrderId()};
        Dispatcher.visit(NoOpTarget.INSTANCE, 14, args);
    }
}
