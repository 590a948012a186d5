/*
 * Reports the chained profile update to the profile controller's handler. Failure becomes message
 * 1 with the code and error text. Success becomes message 0 carrying the value given at
 * construction rather than anything from the response.
 */
package profile;

import android.os.Bundle;
import android.os.Message;

import core.sdk.game.base.kit.network.ResponseCallback;

public class NicknameSaveCallback extends ResponseCallback {
    public final ProfileController holder;
    public final String result;

    /**
     * userName is kept so the handler receives exactly the value that was sent.
     */
    public NicknameSaveCallback(final ProfileController host, final String userName) {
        holder = host;
        result = userName;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = code;
        message.obj = error;
        holder.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        String responseStr = (String) object;
        Message message = new Message();
        message.what = 0;
        message.obj = result;
        holder.handler.sendMessage(message);
    }
}
