/*
 * Turns the phone-check result into handler messages. A success posts CHECK_PASSED; a failure
 * posts CHECK_FAILED with the code in arg1 and the message in obj for the toast.
 */
package app.collect.give;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class PhoneCheckMessenger extends RequestCallback {
    public final GiveController controller;

    public PhoneCheckMessenger(GiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode, String errMsg, Bundle requestCookie) {
        Message msg = new Message();
        msg.what = GiveController.CHECK_FAILED;
        msg.arg1 = errorCode;
        msg.obj = errMsg;
        // Sending through the controller's handler leaves the screen updates to the handler's
        // thread.
        controller.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object data, Bundle requestCookie) {
        String dataString = (String) data;
        Message msg = new Message();
        msg.what = GiveController.CHECK_PASSED;
        controller.handler.sendMessage(msg);
    }
}
