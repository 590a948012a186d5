/*
 * Turns a request result into handler messages for the presenter: what 3 on success, and what 4
 * with the code in arg1 and the message in obj on failure.
 */
package app.address;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class AddressDeleteCallback extends RequestCallback {
    public final AddressPresenter presenter;

    public AddressDeleteCallback(AddressPresenter addressPresenter) {
        this.presenter = addressPresenter;
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = i;
        message.obj = str;
        // Posting to the handler means the toast is shown on the handler's thread, not on the
        // network callback's thread.
        this.presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        String json = (String) obj;
        Message message = new Message();
        message.what = 3;
        this.presenter.handler.sendMessage(message);
    }
}
