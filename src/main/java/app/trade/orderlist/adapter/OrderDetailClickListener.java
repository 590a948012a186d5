/*
 * Opens TradeDetailActivity for the clicked order, passing the Order object as the "order_info"
 * extra. A click on an order with any status other than 2, 4 or 5 is ignored.
 */
package app.trade.orderlist.adapter;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.trade.TradeDetailActivity;
import com.bradedex.ichain.ui.trade.adapter.OrderListAdapter;

public class OrderDetailClickListener implements View.OnClickListener {
    
    public final OrderListAdapter adapter;
    public final Order order;
    
    public OrderDetailClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // getStatus is called once per comparison; for example, status 3 fails all three tests and
        // no activity starts.
        if (order.getStatus() == 2 ||
                order.getStatus() == 4 ||
                order.getStatus() == 5) {
            Intent intent = new Intent(adapter.context, TradeDetailActivity.class);
            intent.putExtra("order_info", order);
            adapter.context.startActivity(intent);
        }
    }
}
