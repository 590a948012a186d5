package app.trade.orderlist;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.ui.trade.OrderListFragment;

import java.util.List;

import app.net.RequestCallback;

/**
 * Posts list results to the controller's handler: what 1 carries the orders, what 2 the error code
 * in arg1 and the message in obj. Both carry in arg2 the status the page was asked for.
 */
public class OrderListMessageCallback extends RequestCallback {
    
    public final OrderListController controller;
    public final int status = OrderListFragment.selectedStatus;
    
    public OrderListMessageCallback(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        List orders = (List) result;
        Message message = new Message();
        message.what = 1;
        message.obj = orders;
        message.arg2 = status;
        controller.handler.sendMessage(message);
    }

    @Override
    public void onError(int code, String errorMessage, Bundle extras) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = code;
        message.obj = errorMessage;
        message.arg2 = status;
        controller.handler.sendMessage(message);
    }
}
