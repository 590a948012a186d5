/*
 * Turns the result of a collect or uncollect request into a message on the owner's handler:
 * success posts what 3 with kind in arg1, failure posts what 4 with the code, kind and error text.
 */
package app.product.detail;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class CollectCallback extends RequestCallback {

    public final ProductDetailLoader owner;
    /**
     * onCollect treats 1 as collect and any other value as uncollect.
     */
    public final int kind;

    public CollectCallback(ProductDetailLoader owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        String msg = (String) result;

        Message message = new Message();
        message.what = 3;
        message.arg1 = kind;
        owner.handler.sendMessage(message);
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = code;
        message.arg2 = kind;
        message.obj = msg;
        owner.handler.sendMessage(message);
    }
}
