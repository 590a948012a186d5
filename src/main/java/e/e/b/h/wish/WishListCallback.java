/*
 * Parses the raw JSON reply of a wish-list request and reports to WishPresenter's handler. Code
 * 200 posts message 1 with the parsed result. Any other code posts message 2, with the code in
 * arg1 and the text in obj. Transport errors also become message 2, so the handler treats both
 * kinds of failure the same way.
 */
package e.e.b.h.wish;

import android.os.Bundle;
import android.os.Message;

import com.bradedex.ichain.network.response.WishListResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class WishListCallback extends RequestCallback {

    public final WishPresenter presenter;

    public WishListCallback(WishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMessage, Bundle inParams) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = errorCode;
        msg.obj = errorMessage;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object successMess, Bundle inParams) {
        String jsonResult = (String) successMess;
        WishListResponse response = RequestHelper.fromJson(jsonResult, WishListResponse.class);
        if (null != response && response.getCode() == 200) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = response.getResult();
            presenter.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 2;
            // A failed parse yields code -1 and the fixed text "Invalid response".
            msg.arg1 = null != response ? response.getCode() : -1;
            msg.obj = null != response ? response.getMessage() : "Invalid response";
            presenter.handler.sendMessage(msg);
        }
    }
}
