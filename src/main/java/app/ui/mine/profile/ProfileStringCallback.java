/*
 * Forwards the invite-friends reply to MineController's handler. Success goes as message 3 with
 * the returned string, and failure as message 4 with the code and text; these set and clear
 * MineFragment.inviteInfoLoaded.
 */
package app.ui.mine.profile;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class ProfileStringCallback extends RequestCallback {
    public final MineController controller;

    public ProfileStringCallback(MineController presenter) {
        this.controller = presenter;
    }

    @Override
    public void onError(int code, String message, Bundle context) {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = code;
        msg.obj = message;
        controller.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object data, Bundle context) {
        // The reply data must be a String for this cast to succeed.
        final String url = (String) data;
        Message msg = new Message();
        msg.what = 3;
        msg.obj = url;
        controller.handler.sendMessage(msg);
    }
}
