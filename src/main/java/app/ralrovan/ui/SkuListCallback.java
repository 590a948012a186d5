package app.ralrovan.ui;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

/**
 * Posts sku list results to the handler as message 5 on success and message 6 on failure.
 */
public class SkuListCallback extends RequestCallback {

    public final RalroVanPresenter presenter;

    public SkuListCallback(RalroVanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        Message message = new Message();
        message.what = 6;
        message.arg1 = code;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        // The result must be a List, because case 5 reads its size.
        List skuList = (List) result;
        Message message = new Message();
        message.what = 5;
        message.obj = skuList;
        presenter.handler.sendMessage(message);
    }
}
