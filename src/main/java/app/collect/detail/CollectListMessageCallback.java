/*
 * Relays the collection list result to CollectDetailPresenter's handler. A failure becomes what 2,
 * with the code in arg1 and the text in obj. A success becomes what 1, carrying the SKU list, so
 * the handler rebuilds the list, image and media.
 */
package app.collect.detail;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import com.bradedex.ichain.network.bean.CollectSku;

import java.util.List;

public class CollectListMessageCallback extends RequestCallback {
    public final CollectDetailPresenter presenter;

    public CollectListMessageCallback(CollectDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String message, Bundle extra) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = errorCode;
        msg.obj = message;
        presenter.handler.sendMessage(msg);

    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        // The cast relies on the upstream callback having unwrapped the response into a list.
        List<CollectSku> skus = (List<CollectSku>) result;

        Message msg = new Message();
        msg.what = 1;
        msg.obj = skus;
        presenter.handler.sendMessage(msg);
    }
}
