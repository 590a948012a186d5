/*
 * Shows a confirmation dialog for a pending payment and sends a cancel request for paymentId when
 * the dialog's close callback fires. The response goes through ResponseCallback, which checks the
 * server code, and then StatusMessageCallback, which posts the outcome to the controller's handler
 * so the list refreshes or shows a toast.
 */
package app.trade.orderlist;

import android.app.Activity;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.trade.OrderListFragment;

import app.popup.ConfirmInputDialog;

public class CancelPayTask implements Runnable {
	public final OrderListFragment fragment;
    public final String paymentId;

	public CancelPayTask(OrderListFragment fragment, String paymentId) {
		this.fragment = fragment;
		this.paymentId = paymentId;
	}

	@Override
	public void run() {
		BaseFragment base = fragment;
		int status = OrderListFragment.selectedStatus;
		Activity activity = base.hostActivity;
		ConfirmInputDialog inputDialog =
		        new ConfirmInputDialog(activity);
		inputDialog.content = "\u662f\u5426\u53d6\u6d88\u672c\u6b21\u652f\u4ed8\uff1f";
		inputDialog.submitLabel = "\u518d\u60f3\u60f3";
		inputDialog.cancelLabel = "\u53d6\u6d88\u652f\u4ed8";
		inputDialog.callback = new ConfirmInputDialog.DialogCallback() {
			@Override
			public void onClose() {
				OrderListController presenter = fragment.presenter;
				OrderListState state = presenter.state;
				StatusMessageCallback callback = new StatusMessageCallback(presenter);
				// Only the close path sends the cancel request; onSubmit below sends nothing.
				NetworkAPI.cancelOrder(paymentId, new ResponseCallback(state, callback));
            }
            @Override
            public void onSubmit(String code) {
            }
		};
		inputDialog.show();
	}
}
