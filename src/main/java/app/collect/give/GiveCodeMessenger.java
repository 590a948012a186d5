/*
 * Turns the result of the give submission into handler messages for the controller. A failure
 * carries the error code in arg1 and the message in obj; a success carries only the what code.
 */
package app.collect.give;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class GiveCodeMessenger extends RequestCallback {
    public final GiveController controller;

    public GiveCodeMessenger(GiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode, String errMsg, Bundle requestCookie) {
        Message msg = new Message();
        msg.what = GiveController.SUBMIT_FAILED;
        msg.arg1 = errorCode;
        msg.obj = errMsg;
        // The screen is not touched here; the controller's handler does that when it processes the
        // message.
        controller.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object data, Bundle requestCookie) {
        String dataString = (String) data;
        Message msg = new Message();
        msg.what = GiveController.SUBMIT_PASSED;
        controller.handler.sendMessage(msg);
    }

}
