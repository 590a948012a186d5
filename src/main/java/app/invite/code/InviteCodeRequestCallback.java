/*
 * Turns the filtered network result into a Message on the presenter's handler. The view updates
 * then run on the handler's thread rather than the network callback's thread.
 */
package app.invite.code;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class InviteCodeRequestCallback  extends RequestCallback{
    public final InviteCodePresenter presenter;
    public final String inviteCode;

    public InviteCodeRequestCallback(InviteCodePresenter presenter , String inviteCode){
        this.presenter = presenter;
        this.inviteCode = inviteCode;
    }
    @Override
    public void onSuccess(Object responseObj ,Bundle extra) {
        String responseStr = (String) responseObj;
        Message message = new Message();
        message.what = InviteCodePresenter.INVITE_REQUEST_SUCCESS;
        // The submitted code travels with the success message.
        message.obj = inviteCode;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onError(int errorCode, String msg ,Bundle extra) {
        Message message = new Message();
        message.what = InviteCodePresenter.INVITE_REQUEST_FAIL;
        // arg1 carries the error code: the server code, -1 for an unreadable reply, or whatever
        // the network layer reported.
        message.arg1 = errorCode;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }
}
