/*
 * Runnable run on OrderManager's executor that starts status polling for one order id at retry 0.
 */
package app.pay.order;

public class OrderStatusTask implements Runnable {
    public final OrderManager manager;
    public final String orderId;

    public OrderStatusTask(OrderManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        OrderManager.queryOrderStatus(manager, orderId, 0);
    }
}
