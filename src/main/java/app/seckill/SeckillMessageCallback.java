/*
 * Posts seckill results to the home screen's handler. A successful list becomes message code 5,
 * and a failure becomes code 6 with the error text in obj. MainHandler then shows the first
 * seckill or hides the section.
 */
package app.seckill;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import java.util.List;

/**
 * 秒杀消息callback
 */
public class SeckillMessageCallback extends RequestCallback {

    public final HomePresenter presenter;

    public SeckillMessageCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        Message msg = new Message();
        msg.what = 6;
        msg.arg1 = code;
        msg.obj = message;
        this.presenter.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        List seckills = (List) result;
        Message msg = new Message();
        msg.what = 5;
        msg.obj = seckills;
        this.presenter.handler.sendMessage(msg);
    }
}
