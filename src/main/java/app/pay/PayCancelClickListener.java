/*
 * On a tap that ClickThrottle does not flag as a double click, asks the user to confirm cancelling
 * the order. The ConfirmInputDialog's texts come from string resources, and the answer goes to a
 * PayCheckCloseListener for the same fragment.
 */
package app.pay;

import android.view.View;

import com.bradedex.ichain.ui.pay.PayCheckFragment;

import app.notch.ClickThrottle;
import app.popup.ConfirmInputDialog;
import app.util.ResourceUtils;

/**
 * 取消订单
 */
public final class PayCancelClickListener implements View.OnClickListener {
    public final PayCheckFragment fragment;

    public PayCancelClickListener(PayCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final PayCheckFragment fragment = this.fragment;
        if (!ClickThrottle.isDoubleClick()) {
            // The dialog is built on the host activity, so the fragment has to be attached when
            // the tap arrives.
            final ConfirmInputDialog dialog = new ConfirmInputDialog(fragment.getActivity());
            dialog.content = ResourceUtils.getString(fragment.getContext(), "jk_pay_cancel_dialog_content");
            dialog.submitLabel = ResourceUtils.getString(fragment.getContext(), "jk_pay_cancel_dialog_submit");
            dialog.cancelLabel = ResourceUtils.getString(fragment.getContext(), "jk_pay_cancel_dialog_cancel");
            dialog.callback = new PayCheckCloseListener(fragment);
            dialog.show();
        }
    }
}
