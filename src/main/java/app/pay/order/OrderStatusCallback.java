/*
 * Handles one round of status polling for a single order id. A transport error schedules the next
 * check with the same retry count. A parsed body with code 200 and an order whose id matches is
 * handled by status; a body that fails to parse or has another code posts event 6. Status 0 keeps
 * polling and status 1 posts event 5 and ends the chain. Any other status, a missing order or a
 * different id ends the chain with no event.
 */
package app.pay.order;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.response.OrderStatusResponse;

public class OrderStatusCallback extends RequestCallback {

    public final OrderManager manager;
    public final String orderId;
    /**
     * Already incremented by queryOrderStatus. It is passed unchanged to scheduleStatusCheck,
     * which stops once it exceeds 30.
     */
    public final int retryCount;




    public OrderStatusCallback(OrderManager manager, String orderId, int retryCount) {
        this.manager = manager;
        this.orderId = orderId;
        this.retryCount = retryCount;
    }

    @Override
    public void onError(int code, String msg, Bundle headers) {
        OrderManager.scheduleStatusCheck(manager, orderId, retryCount);
    }

    @Override
    public void onSuccess(Object response, Bundle headers) {
        OrderStatusResponse bean = RequestHelper.fromJson((String) response, OrderStatusResponse.class);
        if (bean != null && bean.getCode() == 200) {
            if (bean.getOrder() != null) {
                Order order = bean.getOrder();
                order.toString();
                // The reply is used only when it names the order this callback was created for.
                if (order.getOrderId().equals(orderId)) {
                    int code = order.getStatus();
                    switch (code) {
                        case 0: { // 等待支付
                            // 订单状态刷新，继续调用
                            // Status 0 posts event 20 and schedules the next check.
                            EventBus.visit(NoOpTarget.INSTANCE, 20,
                                    orderId);
                            OrderManager.scheduleStatusCheck(manager, orderId, retryCount); // 延迟调度,传递当前重试次数
                            break;
                        }
                        case 1: { // 支付成功
                            order.getOrderId();
                            EventBus.visit(NoOpTarget.INSTANCE, 5,
                                    orderId);
                            break;
                        }
                    }
                }
            }
        } else {
            // A non-200 code or an unparsable body ends polling with a fixed message, unlike a
            // transport error, which retries.
            EventBus.visit(NoOpTarget.INSTANCE, 6, "下单失败，请稍后重试");
        }
    }

}
