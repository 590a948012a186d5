/*
 * Posts the result of a profile update to the controller's handler. What 0 carries the stored
 * string, which the handler loads into the avatar image. What 1 carries error text shown as a
 * toast.
 */
package app.profile.handlers;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class NicknameCacheCallback extends RequestCallback {
    public final ProfileController controller;
    public final String nickname;

    public NicknameCacheCallback(ProfileController profileController, String str) {
        this.controller = profileController;
        this.nickname = str;
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        Message message = new Message();
        message.what = 0;
        // This string is the one given at construction, which ProfileLoadCallback takes from an
        // earlier reply's result field.
        message.obj = this.nickname;
        this.controller.handler.sendMessage(message);
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = i;
        message.obj = str;
        this.controller.handler.sendMessage(message);
    }
}
