/*
 * Holds the pay screen's view, an address-list loader and a handler that updates the PayActivity's
 * address section. Callbacks such as AddressMessageCallback send messages to the handler. A
 * non-empty list shows its first address and makes it selectedAddress. An empty list or a failure
 * shows the empty-address layout instead.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.address.AddressListLoader;
import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.ui.pay.PayActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddressPresenter {

    public static final int HANDLER_MSG_LIST_LOAD_FINISH = 1;
    public static final int HANDLER_MSG_LIST_FAILED = 2;

    public PayFlowListener view;
    public AddressListLoader model;
    public AddressHandler handler;

    public AddressPresenter(PayFlowListener view) {
        this.view = view;
        model = new AddressListLoader();
        handler = new AddressHandler(this);
    }

    /**
     * The handler holds its presenter only through a WeakReference, so a queued message does not
     * keep the presenter reachable; once the presenter is collected, messages are dropped.
     */
    public static class AddressHandler extends Handler {

        public WeakReference<AddressPresenter> activityRef = null;

        public AddressHandler(AddressPresenter presenter) {
            this.activityRef = new WeakReference<AddressPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            AddressPresenter presenter = activityRef.get();
            if (presenter != null) {
                switch (msg.what) {
                    case HANDLER_MSG_LIST_LOAD_FINISH: {
                        List<Address> addressList = (List<Address>) msg.obj;
                        // The view is cast to PayActivity, so the presenter must be built with a
                        // PayActivity as its PayFlowListener, or a ClassCastException is thrown
                        // here.
                        PayActivity activity = (PayActivity) presenter.view;
                        if (addressList.isEmpty()) {
                            activity.emptyAddressLayout.setVisibility(View.VISIBLE);
                            activity.addressLayout.setVisibility(View.GONE);
                        } else {
                            activity.emptyAddressLayout.setVisibility(View.GONE);
                            activity.addressLayout.setVisibility(View.VISIBLE);
                            // The first entry becomes the selected address. For the tel,
                            // 13812345678 is shown as 138****5678, and a tel with no run of eleven
                            // digits is shown unchanged.
                            activity.selectedAddress = addressList.get(0);
                            activity.receiverNameText.setText(activity.selectedAddress.getName());
                            // mask the middle four digits of the phone number
                            activity.receiverTelText.setText(activity.selectedAddress.getTel().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                            activity.receiverAddressText.setText(activity.selectedAddress.getAddress());
                        }
                        break;
                    }
                    case HANDLER_MSG_LIST_FAILED: {
                        msg.obj.toString();
                        PayActivity activity = (PayActivity) presenter.view;
                        // A failed load is shown the same way as an empty list: empty layout
                        // visible, address layout gone.
                        activity.emptyAddressLayout.setVisibility(View.VISIBLE);
                        activity.addressLayout.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
    }
}
