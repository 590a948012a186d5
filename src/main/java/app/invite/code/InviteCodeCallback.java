/*
 * Wraps another RequestCallback and passes on only replies whose JSON code is 200. Any other code
 * becomes an onError carrying the server's code and message.
 */
package app.invite.code;

import android.os.Bundle;

import com.bradedex.ichain.network.response.BaseResponse;

import app.net.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class InviteCodeCallback  extends RequestCallback {
    public final RequestCallback delegate;

    public InviteCodeCallback(InviteCodeCallbackHolder holder, RequestCallback delegate){
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object responseObj ,Bundle extra) {
        // The network layer must deliver the reply as a String, or this cast throws.
        String responseStr = (String) responseObj;
        BaseResponse userRegResponse;
        try {
            userRegResponse = new Gson().fromJson(responseStr, BaseResponse.class);
        } catch (JsonParseException e) {
            // A reply that is not valid JSON lands here; Gson also returns null for empty input,
            // so both cases reach the -1 "fail" branch.
            userRegResponse = null;
        }
        if (userRegResponse != null) {
            if (userRegResponse.getCode() == 200) {
                // The raw string is forwarded, not the parsed object, so the delegate parses it
                // again if it needs to.
                delegate.onSuccess(responseStr ,extra);
            } else {
                delegate.onError(userRegResponse.getCode(), userRegResponse.getMessage() ,extra);
            }
        } else {
            delegate.onError(-1, "fail" ,extra);
        }
    }

    @Override
    public void onError(int errorCode, String msg ,Bundle extra) {
        delegate.onError(errorCode, msg ,extra);
    }
}
