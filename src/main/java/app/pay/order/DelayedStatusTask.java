/*
 * Runnable that scheduleStatusCheck posts to the main looper; it reruns the status query for one
 * order with the retry count it carries.
 */
package app.pay.order;

public class DelayedStatusTask implements Runnable {
    public final OrderManager manager;
    public final int retryCount;
    public final String orderId;

    public DelayedStatusTask(OrderManager manager, int retryCount, int stable, String orderId) {
        this.manager = manager;
        this.retryCount = retryCount;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // retryCount is passed unchanged; queryOrderStatus adds one before building the next
        // callback.
        OrderManager.queryOrderStatus(manager, orderId, retryCount);
    }
}
