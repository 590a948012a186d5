package app.pay;

import android.os.Handler;
import android.os.Looper;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.pay.order.OrderManager;
import app.popup.LoadingDialog;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.PayCheckFragment;

/**
 * Order listener for the check screen. Every outcome handled here except success dismisses the
 * loading dialog passed in.
 */
public class PayCheckCallback implements OrderManager.OrderListener {

    public final LoadingDialog dialog;

    public PayCheckCallback(PayCheckFragment payCheckFragment, LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    @Override
    public void onOrderReady(Order localOrder) {
        localOrder.toString();
        // Event 9 carries the ready order and is posted before the dialog goes away. Failure and
        // cancel dismiss first, then post. The query's reply arrives on the network thread, so the
        // dialog is dismissed on the main thread.
        EventBus.visit(NoOpTarget.INSTANCE, 9, new Object[]{localOrder});
        new Handler(Looper.getMainLooper()).post(this.dialog::dismiss);
    }

    @Override
    public void onPayFailed(int paramInt, String paramString) {
        new Handler(Looper.getMainLooper()).post(this.dialog::dismiss);
        EventBus.visit(NoOpTarget.INSTANCE, 11, new Object[]{paramString});
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayCancelled() {
        this.dialog.dismiss();
        EventBus.visit(NoOpTarget.INSTANCE, 10, new Object[0]);
    }

}
