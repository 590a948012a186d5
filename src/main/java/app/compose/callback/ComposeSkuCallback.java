/*
 * Relays compose results to ComposePresenter's handler. The ComposeSku is posted as message 3,
 * which reloads the detail and shows the dialog. Errors are posted as message 4, with the code in
 * arg1 and the text in obj, and shown as a toast.
 */
package app.compose.callback;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;
import com.bradedex.ichain.network.bean.ComposeSku;

public class ComposeSkuCallback extends RequestCallback {
    public final ComposePresenter presenter;

    public ComposeSkuCallback(ComposePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        Message message = new Message();
        message.what = 4;
        message.arg1 = code;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        ComposeSku data = (ComposeSku) result;
        Message message = new Message();
        message.what = 3;
        message.obj = data;
        presenter.handler.sendMessage(message);
    }
}
