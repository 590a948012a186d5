/*
 * Holds the order list's state, its host fragment and a Handler that applies network results to
 * the UI. Request callbacks post Messages to that handler. handleMessage resolves the controller
 * through a weak reference and skips the work once the activity is finishing or the tab has
 * changed. Otherwise it updates the fragment's recycler view, its adapter and the per-status
 * cache, which are shared as static fields of OrderListFragment.
 */
package app.trade.orderlist;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.ui.trade.OrderListFragment;
import com.bradedex.ichain.ui.trade.adapter.OrderListAdapter;

import app.notch.ToastUtils;
import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderListController {
    
    public OrderListState state = new OrderListState();
    public FragmentHost host;
    public OrderListHandler handler;
    
    public OrderListController(FragmentHost host) {
        this.host = host;
        this.handler = new OrderListHandler(this);
    }

    /**
     * Static nested class holding only a weak reference, so queued messages do not keep the
     * controller alive.
     */
    public static class OrderListHandler extends Handler {

        public WeakReference<OrderListController> controllerRef = null;

        public OrderListHandler(OrderListController controller) {
            controllerRef = new WeakReference<OrderListController>(controller);
        }

        @Override
        public void handleMessage(Message message) {
            OrderListController controller = controllerRef.get();
            // The controller may have been collected while a message was queued, and the message
            // is then ignored.
            if (controller == null) {
                return;
            }
            OrderListFragment fragment = (OrderListFragment) controller.host;
            if (fragment.isActivityFinishing()) {
                PickerUtils.coreWarn("# WW: finishing is true "
                        + message.what);
                return;
            }
            // A list page asked for a tab the user has since left is dropped.
            if (message.what <= 2 && message.arg2 != OrderListFragment.selectedStatus) {
                return;
            }
            // 1/2: order list loaded or failed, 3/4: payment cancelled or failed
            switch (message.what) {
            case 1: {
                List orders = (List) message.obj;
                // A refresh replaces both the adapter's rows and the cached list for the current
                // status.
                if (OrderListFragment.isRefreshing) {
                    OrderListFragment.isRefreshing = false;
                    fragment.recyclerView.finishRefresh();
                    OrderListAdapter adapter = fragment.adapter;
                    adapter.dataList.clear();
                    adapter.dataList.addAll(orders);
                    adapter.notifyDataSetChanged();
                    OrderListFragment.ordersByStatus.put(OrderListFragment.selectedStatus, orders);
                    if (orders.size() == 0) {
                        fragment.recyclerView.enableLoadMore(false);
                        fragment.adapter.setFooterVisible(false);
                    }
                }
                // Load-more stays enabled only when exactly six orders arrived; for example, a
                // response of six keeps it on and a response of five turns it off.
                fragment.recyclerView.enableLoadMore(orders.size() == 6);
                // Load-more appends to the cached list for this status, creating one if there is
                // none yet, and appends the same orders to the adapter.
                if (OrderListFragment.isLoadingMore) {
                    OrderListFragment.isLoadingMore = false;
                    fragment.recyclerView.finishLoadMore();
                    List cached = OrderListFragment.ordersByStatus.get(OrderListFragment.selectedStatus);
                    if (cached == null) {
                        cached = new ArrayList<>();
                    }
                    cached.addAll(orders);
                    OrderListFragment.ordersByStatus.put(OrderListFragment.selectedStatus, cached);
                    OrderListAdapter adapter = fragment.adapter;
                    adapter.dataList.addAll(orders);
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 2: {
                String errorMessage = (String) message.obj;
                if (OrderListFragment.isRefreshing) {
                    OrderListFragment.isRefreshing = false;
                    fragment.recyclerView.finishRefresh();
                }
                if (OrderListFragment.isLoadingMore) {
                    OrderListFragment.isLoadingMore = false;
                    fragment.recyclerView.finishLoadMore();
                    // A failed page also disables load-more until a later successful page of six
                    // turns it on again.
                    fragment.recyclerView.enableLoadMore(false);
                }
                break;
            }

            // Cancel results carry no status in arg2, which is why the tab check above covers only
            // what 1 and 2; a successful cancel reloads the list through autoRefresh.
            case 3:
                fragment.recyclerView.autoRefresh();
                break;

            case 4:
                String statusError = (String) message.obj;
                ToastUtils.ToastHolder.INSTANCE.showToast(fragment.getContext(), statusError);
                break;

            default:
                break;
            }
        }
    }
}
