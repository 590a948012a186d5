/*
 * Handles the cancel-order reply. A parsed body with code 200 posts event 15 on the event bus; a
 * transport error, an unparsable body or any other code posts event 16 with a message.
 */
package app.pay.order;

import android.os.Bundle;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.net.RequestCallback;
import app.util.RequestHelper;

import com.bradedex.ichain.network.response.BaseResponse;

public class CancelOrderCallback extends RequestCallback {


    public CancelOrderCallback(OrderManager orderManager) {
    }

    @Override
    public void onError(int code, String msg, Bundle headers) {
        EventBus.visit(NoOpTarget.INSTANCE, 16, "取消失败");
    }

    @Override
    public void onSuccess(Object response, Bundle headers) {
        BaseResponse bean = RequestHelper.fromJson((String) response, BaseResponse.class);
        if (bean != null && bean.getCode() == 200) {
            EventBus.visit(NoOpTarget.INSTANCE, 15);
        } else {
            // A parsed body with a non-200 code forwards the server's message; a null bean falls
            // back to the same fixed text used in onError.
            EventBus.visit(NoOpTarget.INSTANCE, 16, bean != null ? bean.getMessage() : "取消失败");
        }
    }
}
