/*
 * Handles the order-list reply for one OrderQueryRequest and reports through manager.listener. A
 * transport error schedules another attempt through scheduleOrderQuery. A parsed list is judged by
 * its first order only, and the status of that order picks the listener call when its id matches
 * the request. A first order with another id produces no callback at all.
 */
package app.pay.order;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.bradedex.ichain.network.response.OrderResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderQueryCallback extends RequestCallback {

    public final OrderManager manager;
    public final OrderQueryRequest request;
    public final int retryCount;

    public OrderQueryCallback(OrderManager manager, OrderQueryRequest request, int retryCount) {
        this.manager = manager;
        this.request = request;
        this.retryCount = retryCount;
    }

    @Override
    public void onError(int code, String msg, Bundle headers) {
        OrderManager.scheduleOrderQuery(manager, request, retryCount);
    }

    @Override
    public void onSuccess(Object response, Bundle headers) {
        OrderResponse bean = RequestHelper.fromJson((String) response, OrderResponse.class);
        // An unparsable body is reported as failure code -1 and is not retried.
        if (bean == null) {
            manager.listener.onPayFailed(-1, "订单查询失败");
            return;
        }
        // A null or empty list reports the server's own code and message.
        if (bean.getOrders() != null && bean.getOrders().size() > 0) {
            Order order = (Order) bean.getOrders().get(0);
            Date date = new Date(order.getCreateTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = null;
            try {
                dateTime = dateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (order.getOrderId().equals(request.getOrderId())) {
                switch (order.getStatus()) {
                    case 1:
                        OrderManager.scheduleOrderQuery(manager, request, retryCount);
                        manager.listener.onPaySuccess();
                        // 购买成功
                        break;
                    // Statuses 2 and 4 hand the order to onOrderReady. Any other status except 1,
                    // e.g. 3, reports code -1.
                    case 2:
                    case 4:
                        manager.listener.onOrderReady(order);
                        break;
                    default:
                        manager.listener.onPayFailed(-1, "订单已失效，请重新下单");
                        break;
                }
            }
        } else {
            manager.listener.onPayFailed(bean.getCode(), bean.getMessage());
        }
    }
}
