/*
 * Handles the order-creation reply. On code 200 it starts status polling by submitting an
 * OrderStatusTask for the returned order id to OrderManager's shared executor. Otherwise it posts
 * event 6 with the server's message, or null when the body did not parse.
 */
package app.pay.order;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.OrderStatusResponse;

public class OrderCallback extends RequestCallback {


    public final OrderManager orderManager;

    public OrderCallback(OrderManager orderManager) {
        this.orderManager = orderManager;
    }

    @Override
    public void onError(int code, String msg, Bundle headers) {
        EventBus.visit(NoOpTarget.INSTANCE, 6, msg);
    }

    @Override
    public void onSuccess(Object response, Bundle headers) {
        OrderStatusResponse bean = RequestHelper.fromJson((String) response, OrderStatusResponse.class);
        if (bean != null && bean.getCode() == 200) {
            bean.getOrder().toString();
            // executor is a static field set only in OrderManager's constructor, so
            // OrderManager.OrderManagerHolder.INSTANCE must already exist. The success branch also
            // needs a non-null order.
            OrderManager.executor.execute(new OrderStatusTask(orderManager, bean.getOrder().getOrderId())); // 开始轮询
        } else {
            EventBus.visit(NoOpTarget.INSTANCE, 6, bean != null ? bean.getMessage() : null);
        }
    }


}
