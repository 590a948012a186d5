/*
 * Reports a request result to the presenter's handler: what 7 on success, which reloads page 1,
 * and what 8 with code and message on failure, which shows a toast.
 */
package app.address;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class AddressSetDefaultCallback extends RequestCallback {
    public final AddressPresenter presenter;

    public AddressSetDefaultCallback(AddressPresenter addressPresenter) {
        this.presenter = addressPresenter;
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        Message message = new Message();
        message.what = 8;
        message.arg1 = i;
        message.obj = str;
        this.presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        String json = (String) obj;
        Message message = new Message();
        message.what = 7;
        this.presenter.handler.sendMessage(message);
    }
}
