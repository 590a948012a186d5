/*
 * Handles the result screen's continue button. For a non-null order of spuType 1 or 4, or once the
 * box has been opened, it starts RalroVanActivity and closes the result page; otherwise it
 * requests opening the order's box and reports event 29.
 */
package app.pay;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;
import com.bradedex.ichain.ui.pay.PayResultFragment;

import app.notch.ClickThrottle;
import app.pay.order.EventReporter;

/**
 * 继续操作：开盒或跳转藏品库
 */
public final class PayResultContinueListener implements View.OnClickListener {
    public final PayResultFragment fragment;

    public PayResultContinueListener(PayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PayResultFragment fragment = this.fragment;
        if (!ClickThrottle.isDoubleClick()) {
            final Order order = fragment.order;
            if (order != null) {
                if (order.getSpuType() == 1 || fragment.order.getSpuType() == 4 || fragment.boxCollected) {
                    // Starts the library from the result page, then closes that page.
                    fragment.getActivity().startActivity(new Intent(fragment.getContext(), RalroVanActivity.class));
                    fragment.getActivity().finish();
                } else {
                    final String orderId = fragment.order.getOrderId();
                    final OpenBoxResultController controller = fragment.presenter;
                    final OrderQueryHolder holder = controller.orderHolder;
                    final OpenBoxCallback callback = new OpenBoxCallback(controller);
                    // The wrapped OpenBoxCallback posts the outcome to the controller's handler;
                    // on success boxCollected becomes true, so a second tap takes the
                    // RalroVanActivity branch.
                    NetworkAPI.openBox(orderId, 0, new OpenBoxResponseCallback(holder, callback));
                    fragment.trackingEvent.setEventId(29);
                    // The event is reported as soon as the request is sent, before any reply
                    // arrives.
                    EventReporter.reportEventWithUid(fragment.trackingEvent);
                }
            }
        }
    }
}
