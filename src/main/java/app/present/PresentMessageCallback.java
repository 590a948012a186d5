/*
 * Turns a present-list request outcome into a Message for PresentPresenter's handler. Success puts
 * the list in obj; an error puts the code in arg1 and the text in obj.
 */
package app.present;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

public class PresentMessageCallback extends RequestCallback {

    public final PresentPresenter presenter;

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        List<?> addresses = (List<?>) obj;
        Message message = new Message();
        message.what = PresentPresenter.HANDLER_MSG_LIST_LOAD_FINISH;
        message.obj = addresses;
        // sendMessage queues the message on the handler's looper, so the list updates run there
        // and not on the calling thread.
        presenter.handler.sendMessage(message);
    }

    public PresentMessageCallback(PresentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle exception) {
        Message message = new Message();
        message.what = PresentPresenter.HANDLER_MSG_LIST_FAILED;
        message.arg1 = code;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }
}
