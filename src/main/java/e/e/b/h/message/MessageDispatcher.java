/*
 * Bridges request results into MessagePresenter's Handler. An error becomes a MSG_TYPE_GOT_ERROR
 * message with the code in arg1 and the text in obj, and a success becomes MSG_TYPE_GOT_MESSAGES
 * with the list in obj, so handleMessage processes it on the handler's thread.
 */
package e.e.b.h.message;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

public class MessageDispatcher extends RequestCallback {

    public final MessagePresenter presenter;

    public MessageDispatcher(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message, Bundle bundle) {
        Message msg = new Message();
        msg.what = MessagePresenter.MSG_TYPE_GOT_ERROR;
        msg.arg1 = code;
        msg.obj = message;

        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        // The result must be a List or this cast throws ClassCastException.
        List messages = (List) result;

        Message msg = new Message();
        msg.what = MessagePresenter.MSG_TYPE_GOT_MESSAGES;
        msg.obj = messages;

        presenter.handler.sendMessage(msg);
    }
}
