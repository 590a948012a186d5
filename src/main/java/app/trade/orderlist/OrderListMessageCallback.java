package app.trade.orderlist;

import android.os.Bundle;
import android.os.Message;

import java.util.List;

import app.net.RequestCallback;

/**
 * Posts list results to the controller's handler: what 1 carries the orders, what 2 the error code
 * in arg1 and the message in obj.
 */
public class OrderListMessageCallback extends RequestCallback {
    
    public final OrderListController controller;
    
    public OrderListMessageCallback(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        List orders = (List) result;
        Message message = new Message();
        message.what = 1;
        message.obj = orders;
        controller.handler.sendMessage(message);
    }

    @Override
    public void onError(int code, String errorMessage, Bundle extras) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = code;
        message.obj = errorMessage;
        controller.handler.sendMessage(message);
    }
}
