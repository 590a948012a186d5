/*
 * Turns the outcome of an address-list request into a Message and sends it to the presenter's
 * handler, so the view work happens in the handler's handleMessage rather than in the request
 * callback. On error, arg1 carries the code and obj carries the text; on success, obj carries the
 * list.
 */
package app.pay;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;
import com.bradedex.ichain.network.bean.Address;

import java.util.List;

public class AddressMessageCallback extends RequestCallback{

    public final AddressPresenter presenter;


    public AddressMessageCallback(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg, Bundle exception) {
        Message message = new Message();
        message.what = AddressPresenter.HANDLER_MSG_LIST_FAILED;
        message.arg1 = code;
        message.obj = msg;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object obj, Bundle bundle) {
        // The cast is unchecked: obj must already be a List of Address, and AddressHandler casts
        // it to that type again.
        List<Address> addresses = (List<Address>) obj;
        Message message = new Message();
        message.what = AddressPresenter.HANDLER_MSG_LIST_LOAD_FINISH;
        message.obj = addresses;
        presenter.handler.sendMessage(message);
    }
}
