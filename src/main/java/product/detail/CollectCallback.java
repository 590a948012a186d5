/*
 * Turns the result of a collect or uncollect request into messages for the product detail
 * controller's handler. Each message is tagged with the action code, so the handler can tell which
 * way the collect state changed.
 */
package product.detail;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class CollectCallback extends RequestCallback {
    public final ProductDetailController presenter;
    /**
     * Passed back unchanged: arg2 on failure and arg1 on success. Handler case 3 reads arg1 and
     * treats 1 as collect and any other value as uncollect.
     */
    public final int actionCode;

    public CollectCallback(ProductDetailController controller, int actionCode) {
        this.presenter = controller;
        this.actionCode = actionCode;
    }

    @Override
    public void onError(int code, String error, Bundle bundle) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = code;
        message.arg2 = actionCode;
        message.obj = error;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object object, Bundle bundle) {
        String result = (String) object;
        Message message = new Message();
        message.what = 3;
        message.arg1 = actionCode;
        presenter.handler.sendMessage(message);
    }
}
