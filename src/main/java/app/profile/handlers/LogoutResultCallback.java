/*
 * Final step of logout: posts what 4 to the controller's handler on success, or what 5 with the
 * code and text on error.
 */
package app.profile.handlers;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class LogoutResultCallback extends RequestCallback {
    public final ProfileController controller;

    public LogoutResultCallback(ProfileController profileController) {
        this.controller = profileController;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        Message message = new Message();
        message.what = 4;
        this.controller.handler.sendMessage(message);
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        Message message = new Message();
        message.what = 5;
        // arg1 holds the error code and obj the text; the handler shows only the text.
        message.arg1 = i;
        message.obj = str;
        this.controller.handler.sendMessage(message);
    }
}
