/*
 * Turns the open-box request's outcome into messages for the controller's OpenBoxHandler, so the
 * result screen is updated from the handler's thread and not from the network callback.
 */
package app.pay;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.network.bean.OpenBoxContent;

import app.net.RequestCallback;

public class OpenBoxCallback extends RequestCallback {
    public final OpenBoxResultController controller;

    public OpenBoxCallback(OpenBoxResultController presenter) {
        this.controller = presenter;
    }

    @Override
    public void onError(int code, String message, Bundle context) {
        Message msg = new Message();
        // A what of 2 marks a failure: the code goes in arg1 and the error text in obj, which the
        // handler shows as a toast.
        msg.what = 2;
        msg.arg1 = code;
        msg.obj = message;
        controller.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object data, Bundle context) {
        final OpenBoxContent payload = (OpenBoxContent) data;
        final Message msg = new Message();
        msg.what = 1;
        msg.obj = payload;
        controller.handler.sendMessage(msg);
    }
}
