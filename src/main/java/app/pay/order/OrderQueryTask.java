/*
 * Runnable that requests the order list for one request. It handles the reply with an
 * OrderQueryCallback whose retry count is one above the task's, so a task created with 0 yields a
 * callback at 1.
 */
package app.pay.order;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.request.OrderQueryRequest;

public class OrderQueryTask implements Runnable {

    public final OrderManager manager;
    public final OrderQueryRequest request;
    public final int retryCount;

    public OrderQueryTask(OrderManager manager, OrderQueryRequest request, int retryCount) {
        this.manager = manager;
        this.request = request;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        NetworkAPI.getOrderList(request, new OrderQueryCallback(manager, request, retryCount + 1));
    }
}
