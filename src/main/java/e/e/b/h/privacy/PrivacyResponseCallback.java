/*
 * Turns a privacy agreement network reply into a message for PrivacyPresenter's handler. A parsed
 * response with code 200 is posted as what 1, carrying the response. Anything else is posted as
 * what 2, with the error code in arg1 and the message text in obj.
 */
package e.e.b.h.privacy;

import android.os.Bundle;
import android.os.Message;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.response.PrivacyResponse;

public class PrivacyResponseCallback extends RequestCallback {

    public final PrivacyPresenter presenter;

    public PrivacyResponseCallback(PrivacyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle extra) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = code;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object data, Bundle extra) {
        String json = (String) data;
        PrivacyResponse response = RequestHelper.fromJson(json, PrivacyResponse.class);

        if (response != null && response.getCode() == 200) {

            Message message = new Message();
            message.what = 1;
            message.obj = response;
            presenter.handler.sendMessage(message);

        } else {

            Message message = new Message();
            message.what = 2;
            // When parsing gives null, arg1 is -1 and obj is a fixed text, so the handler still
            // receives an error text.
            message.arg1 = response != null ? response.getCode() : -1;
            message.obj = response != null ? response.getMessage() : "Invalid response";
            presenter.handler.sendMessage(message);
        }
    }
}
