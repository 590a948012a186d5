/*
 * Forwards the user-info reply to MineController's handler. Success goes as message 1 with the
 * UserInfo; failure goes as message 2 with the code and text, which resets the shown user while
 * logged in.
 */
package app.ui.mine.profile;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.network.bean.UserInfo;

import app.net.RequestCallback;

public class UserInfoCallback2 extends RequestCallback {
    public final MineController controller;

    public UserInfoCallback2(MineController presenter) {
        this.controller = presenter;
    }

    @Override
    public void onError(int code, String message, Bundle context) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = code;
        msg.obj = message;
        controller.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object data, Bundle context) {
        final UserInfo user = (UserInfo) data;
        // A successful reply that carries no user is sent as an error.
        if (user == null) {
            // Code 200 and a null text are passed, so the handler treats this case like any other
            // failure.
            onError(200, null, context);
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = user;
        controller.handler.sendMessage(msg);
    }
}
