/*
 * Posts the result of a nickname change to the controller's handler. What 2 carries the new
 * nickname, which the handler writes into the nickname text view. What 3 carries error text shown
 * as a toast.
 */
package app.profile.handlers;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class ModifySuccessCallback extends RequestCallback {
    public final ProfileController controller;
    public final String nickname;

    public ModifySuccessCallback(ProfileController profileController, String str) {
        this.controller = profileController;
        this.nickname = str;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        Message message = new Message();
        message.what = 2;
        // The nickname comes from the constructor, not from the reply, so the screen shows the
        // text the user typed.
        message.obj = this.nickname;
        this.controller.handler.sendMessage(message);
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        Message message = new Message();
        message.what = 3;
        message.arg1 = i;
        message.obj = str;
        this.controller.handler.sendMessage(message);
    }
}
