/*
 * Relays request results to CertificatePresenter's handler as Messages, so the UI work happens in
 * CertificateHandler.handleMessage. A failure becomes what 2, with the error code in arg1 and the
 * text in obj. A success becomes what 1, with the CollectSku in obj.
 */
package app.certificate;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

import com.bradedex.ichain.network.bean.CollectSku;

public class CertificateMessageCallback extends RequestCallback {
    public final CertificatePresenter certificatePresenter;

    public CertificateMessageCallback(CertificatePresenter presenter) {
        super();
        certificatePresenter = presenter;
    }

    @Override
    public void onError(int errorCode, String message, Bundle extra) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = errorCode;
        msg.obj = message;
        certificatePresenter.handler.sendMessage(msg);

    }

    @Override
    public void onSuccess(Object result, Bundle extra) {
        // The cast assumes the upstream callback delivers a CollectSku as its result, as
        // TradeRecordCallback does after unwrapping.
        CollectSku info = (CollectSku) result;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = info;
        certificatePresenter.handler.sendMessage(msg);
    }
}
