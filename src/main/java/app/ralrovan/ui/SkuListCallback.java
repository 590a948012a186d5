package app.ralrovan.ui;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

/**
 * Posts sku list results to the handler as message 5 on success and message 6 on failure, with
 * the requested list type (1 ordinary, 5 compose) in arg2.
 */
public class SkuListCallback extends RequestCallback {

    public final RalroVanPresenter presenter;
    public final int type;

    public SkuListCallback(RalroVanPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        Message message = new Message();
        message.what = 6;
        message.arg1 = code;
        message.obj = msg;
        message.arg2 = type;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        // The result must be a List, because case 5 reads its size.
        List skuList = (List) result;
        Message message = new Message();
        message.what = 5;
        message.obj = skuList;
        message.arg2 = type;
        presenter.handler.sendMessage(message);
    }
}
