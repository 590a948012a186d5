/*
 * Turns the result of a mission start request into a message for the presenter's handler. Success
 * posts code 3 with the MissionContent. Failure posts code 4, with the error code in arg1 and the
 * error text in obj.
 */
package e.e.b.h.activebeam;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.network.bean.MissionContent;

import app.net.RequestCallback;

public class MissionCallback extends RequestCallback {

    public final MissionPresenter presenter;

    public MissionCallback(MissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMessage, Bundle inParams) {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = errorCode;
        msg.obj = errorMessage;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object successMess, Bundle inParams) {
        MissionContent result = (MissionContent) successMess;

        Message msg = new Message();
        // The handler does not read this result for code 3; it reloads the whole mission list
        // instead.
        msg.what = 3;
        msg.obj = result;
        presenter.handler.sendMessage(msg);
    }
}
