/*
 * Relays an open-box result to CollectListController's handler. The OpenBoxContent is posted as
 * message 5, which shows the dialog and refreshes the list. Errors are posted as message 6, with
 * the code in arg1 and the text in obj, and end up in a toast.
 */
package app.collect.list.callback;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;
import com.bradedex.ichain.network.bean.OpenBoxContent;

public class OpenBoxContentCallback extends RequestCallback {
    public final CollectListController controller;

    public OpenBoxContentCallback(CollectListController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        Message message = new Message();
        message.what = 6;
        message.arg1 = code;
        message.obj = msg;
        controller.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        OpenBoxContent data = (OpenBoxContent) result;
        Message message = new Message();
        message.what = 5;
        message.obj = data;
        controller.handler.sendMessage(message);
    }
}
