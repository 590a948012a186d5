/*
 * Relays activity detail results to ComposePresenter's handler. The ActivityDetailInfo is posted
 * as message 1, which binds the screen. Errors are posted as message 2, with the code in arg1 and
 * the text in obj, and shown as a toast.
 */
package app.compose.callback;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;
import com.bradedex.ichain.network.bean.ActivityDetailInfo;

public class ActivityInfoCallback extends RequestCallback {
    public final ComposePresenter presenter;

    public ActivityInfoCallback(ComposePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle bundle) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = code;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result, Bundle bundle) {
        ActivityDetailInfo data = (ActivityDetailInfo) result;
        Message message = new Message();
        message.what = 1;
        message.obj = data;
        presenter.handler.sendMessage(message);
    }
}
