/*
 * Bridges the product list request to the home screen's handler. A successful list is posted as
 * message code 3, and a failure as code 4 with the error text in obj and the code in arg1.
 * MainHandler then applies both on its looper's thread.
 */
package app.seckill;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

/**
 * 首页商品列表的callback
 */
public class ProductListCallback extends RequestCallback {

    public final HomePresenter presenter;

    public ProductListCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = code;
        msg.obj = message;
        this.presenter.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        List spus = (List) result;
        spus.size();
        Message msg = new Message();
        msg.what = 3;
        msg.obj = spus;
        this.presenter.handler.sendMessage(msg);
    }
}
