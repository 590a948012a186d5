/*
 * Reads the invite-page info reply and posts INVITE_FRIENDS_SUCCESS or INVITE_FRIENDS_FAILED to
 * the presenter's handler. A network error becomes a failure message that keeps its code and text.
 */
package app.invite.friends;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.RequestCallback;

public class InviteFriendsCallback extends RequestCallback {

    public final InviteFriendsPresenter presenter;

    public InviteFriendsCallback(InviteFriendsPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object responseObj ,Bundle extra) {
        String responseStr = (String) responseObj;
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                // getInt and getString throw if "code" or "message" is missing or of the wrong
                // type. A reply without "message" therefore takes the catch branch even when its
                // code is 200.
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("message");
                if (code == 200) {
                    Message message = new Message();
                    message.what = InviteFriendsPresenter.INVITE_FRIENDS_SUCCESS;
                    // The whole reply string is sent because the handler parses it again with Gson
                    // and passes it unchanged to the web page. For example,
                    // {"code":200,"message":"ok",...} is sent as is.
                    message.obj = responseStr;
                    presenter.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = InviteFriendsPresenter.INVITE_FRIENDS_FAILED;
                    // For example, {"code":500,"message":"x"} posts FAILED with arg1 500 and obj
                    // "x".
                    message.arg1 = code;
                    message.obj = msg;
                    presenter.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what = InviteFriendsPresenter.INVITE_FRIENDS_FAILED;
                // -1 marks a reply that could not be read as the expected JSON.
                message.arg1 = -1;
                message.obj = "faile msg";
                presenter.handler.sendMessage(message);
            }
    }

    @Override
    public void onError(int errorCode, String msg ,Bundle extra) {
        Message message = new Message();
        message.what = InviteFriendsPresenter.INVITE_FRIENDS_FAILED;
        message.arg1 = errorCode;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }
}
