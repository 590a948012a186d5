/*
 * Relays box list results onto the presenter's handler: a failure becomes message 4 with the error
 * code in arg1 and the text in obj, and a success becomes message 3 with the list in obj.
 */
package app.ralrovan.ui;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

public class BoxSkuListCallback extends RequestCallback {

    public final RalroVanPresenter presenter;

    public BoxSkuListCallback(RalroVanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = code;
        message.obj = msg;
        // Posting through the handler runs the view update on the handler's looper thread instead
        // of the thread that delivered the callback.
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        List dataList = (List) result;
        Message message = new Message();
        message.what = 3;
        message.obj = dataList;
        // The list goes to case 3 of CollectHandler, which appends it to the box adapter only
        // while a load-more is pending.
        presenter.handler.sendMessage(message);
    }
}
