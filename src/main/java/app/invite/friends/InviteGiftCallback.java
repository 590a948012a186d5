/*
 * Reads the invite-gift reply and posts INVITE_GIFT_SUCCESS or INVITE_GIFT_FAILED to the
 * presenter's handler. It follows the same rules as InviteFriendsCallback, with the gift message
 * codes.
 */
package app.invite.friends;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.RequestCallback;

public class InviteGiftCallback extends RequestCallback {
    public final InviteFriendsPresenter presenter;

    public InviteGiftCallback(InviteFriendsPresenter presenter){
        // The presenter's handler receives every result, so the presenter must outlive the request
        // or the messages go to a detached handler.
        this.presenter = presenter;}

    @Override
    public void onSuccess(Object responseObj ,Bundle extra) {
        String responseStr = (String) responseObj;
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                // Both "code" and "message" are required. If either is missing or of the wrong
                // type, the reply drops to the catch branch as a failure with -1.
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("message");
                if (code == 200) {
                    Message message = new Message();
                    message.what = InviteFriendsPresenter.INVITE_GIFT_SUCCESS;
                    // The full reply is passed because the handler toasts its message and forwards
                    // it unchanged to the page.
                    message.obj = responseStr;
                    presenter.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = InviteFriendsPresenter.INVITE_GIFT_FAILED;
                    // For example, {"code":403,"message":"x"} posts GIFT_FAILED with arg1 403 and
                    // obj "x", which the handler toasts.
                    message.arg1 = code;
                    message.obj = msg;
                    presenter.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what = InviteFriendsPresenter.INVITE_GIFT_FAILED;
                // -1 with the fixed text "faile msg" marks an unreadable reply.
                message.arg1 = -1;
                message.obj = "faile msg";
                presenter.handler.sendMessage(message);
            }
    }

    @Override
    public void onError(int errorCode, String msg ,Bundle extra) {
        Message message = new Message();
        message.what = InviteFriendsPresenter.INVITE_GIFT_FAILED;
        // Network-level errors keep their own code and text; the handler toasts only the text.
        message.arg1 = errorCode;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }
}
