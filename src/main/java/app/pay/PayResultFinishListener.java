/*
 * Closes the result page on a throttled tap, first reporting event 30 when the order is of spuType
 * 2 and its box has not been opened.
 */
package app.pay;

import android.view.View;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.PayResultFragment;

import app.notch.ClickThrottle;
import app.pay.order.EventReporter;

/**
 * 完成支付报结果
 */
public final class PayResultFinishListener implements View.OnClickListener {
    public final PayResultFragment fragment;

    public PayResultFinishListener(PayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PayResultFragment fragment = this.fragment;
        if (!ClickThrottle.isDoubleClick()) {
            final Order order = fragment.order;
            // OpenBoxHandler sets boxCollected after a successful open, so a page with an opened
            // box closes without the event.
            if (order != null && order.getSpuType() == 2 && !fragment.boxCollected) {
                fragment.trackingEvent.setEventId(30);
                EventReporter.reportEventWithUid(fragment.trackingEvent);
            }
            // Always closes the result page, whether or not an event was sent.
            fragment.getActivity().finish();
        }
    }
}
