/*
 * Reports the logout request's outcome to the profile controller's handler. Success is sent as
 * message 4 with no data; failure is sent as message 5 with the code in arg1 and the error text in
 * obj.
 */
package profile;

import android.os.Bundle;
import android.os.Message;

import core.sdk.game.base.kit.network.ResponseCallback;

public class LogoutCallback extends ResponseCallback {
    public final ProfileController holder;

    public LogoutCallback(final ProfileController host) {
        this.holder = host;
    }

    @Override
    public void onFailure(int code, String error, Bundle bundle) {
        Message message = new Message();
        message.what = 5;
        message.arg1 = code;
        message.obj = error;
        holder.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        // The response body is not inspected; the wrapping callback has already checked its code.
        String responseStr = (String) object;
        Message message = new Message();
        message.what = 4;
        holder.handler.sendMessage(message);
    }
}
