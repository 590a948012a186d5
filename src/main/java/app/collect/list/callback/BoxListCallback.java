/*
 * Relays a paged list result to CollectListController's handler. Success is posted as message 1
 * and failure as message 2, with the code in arg1 and the text in obj. The handler then replaces
 * or appends adapter rows according to the activity's refresh flags.
 */
package app.collect.list.callback;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

public class BoxListCallback extends RequestCallback {
    public final CollectListController controller;

    public BoxListCallback(CollectListController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = code;
        message.obj = msg;
        controller.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        // The list is passed on untyped, and the handler compares its size with the page size of
        // 6.
        List data = (List) result;
        Message message = new Message();
        message.what = 1;
        message.obj = data;
        controller.handler.sendMessage(message);
    }
}
