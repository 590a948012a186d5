/*
 * Turns the cancel-payment outcome into handler messages: on success, what 3 with the response
 * string; on failure, what 4 with the error code in arg1 and the message in obj. No status goes in
 * arg2, so the handler's tab check does not apply to these messages.
 */
package app.trade.orderlist;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class StatusMessageCallback extends RequestCallback {
    
    public final OrderListController controller;
    
    public StatusMessageCallback(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        String status = (String) result;
        Message message = new Message();
        message.what = 3;
        message.obj = status;
        controller.handler.sendMessage(message);
    }

    @Override
    public void onError(int code, String errorMessage, Bundle extras) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = code;
        message.obj = errorMessage;
        controller.handler.sendMessage(message);
    }
}
