/*
 * Reports the update sent from the edit dialog. Failure becomes message 3 with the code and error
 * text. Success becomes message 2 carrying the name passed in, so the handler can show it without
 * reading the response.
 */
package profile;

import android.os.Bundle;
import android.os.Message;

import core.sdk.game.base.kit.network.ResponseCallback;

public class NicknameUpdateCallback extends ResponseCallback {
    public final String value;
    public final ProfileController holder;

    /**
     * name is the text confirmed in the dialog, unchanged.
     */
    public NicknameUpdateCallback(final ProfileController host, final String name) {
        holder = host;
        value = name;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        Message message = new Message();
        message.what = 3;
        message.arg1 = code;
        message.obj = error;
        holder.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        String responseStr = (String) object;
        Message message = new Message();
        message.what = 2;
        message.obj = value;
        holder.handler.sendMessage(message);
    }
}
