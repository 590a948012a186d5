/*
 * Runnable posted by scheduleOrderQuery one second after an order-list round. It resends the
 * request with a callback counting one above retryCount, so scheduleOrderQuery stops once that
 * count passes 5.
 */
package app.pay.order;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.request.OrderQueryRequest;

public class QueryRetryTask implements Runnable {

    public final OrderManager manager;
    public final int retryCount;
    public final OrderQueryRequest request;

    public QueryRetryTask(OrderManager manager, int retryCount, int stable, OrderQueryRequest request) {
        this.manager = manager;
        this.retryCount = retryCount;
        this.request = request;
    }

    @Override
    public void run() {
        // The same request object is reused on every retry, so all rounds query the same order.
        NetworkAPI.getOrderList(request, new OrderQueryCallback(manager, request, retryCount + 1)); // 重新查询订单列表
    }
}
