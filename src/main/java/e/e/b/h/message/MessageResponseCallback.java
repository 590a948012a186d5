/*
 * Parses raw JSON into a MessageResponse and hands its result to the wrapped callback on code 200;
 * transport errors pass straight through unchanged.
 */
package e.e.b.h.message;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.MessageResponse;

public class MessageResponseCallback extends RequestCallback {

    public final RequestCallback callback;

    public MessageResponseCallback(MessageHolder holder, RequestCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onError(int code, String message, Bundle bundle) {
        callback.onError(code, message, bundle);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        String json = (String) result;
        MessageResponse messagesResponse =
                RequestHelper.fromJson(json, MessageResponse.class);

        // If parsing yields null, the error code is -1 and the raw JSON text itself becomes the
        // message; a non-null reply with another code keeps its own code and message.
        if (messagesResponse == null || messagesResponse.getCode() != 200) {
            callback.onError(messagesResponse != null ? messagesResponse.getCode() : -1,
                    messagesResponse != null ? messagesResponse.getMessage() : json, bundle);
        } else {
            callback.onSuccess(messagesResponse.getResult(), bundle);
        }
    }
}
