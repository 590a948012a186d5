/*
 * Tests the order list screen under Robolectric against the test backend, with orders made through
 * PayFlow. Helpers open TradeActivity and wait for the static isRefreshing flag to clear, then
 * find and lay out rows and count what the first fragment's adapter holds. The tests cover paging
 * at six orders per page and status tabs backed by the static ordersByStatus cache. They also
 * cover a tab switch while a pulled page is in flight, cancel and pay from an unpaid row, and the
 * empty list's button that posts event 12.
 */
package com.qiji.guanglian.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.trade.OrderListFragment;
import com.bradedex.ichain.ui.trade.TradeActivity;
import com.bradedex.ichain.ui.trade.TradeDetailActivity;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.eventbus.Subscribe;
import app.service.ServiceProxy;

/** Orders: tabs and paging, cancel and pay from a row, detail of a finished order, empty list → Home. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * isRefreshing is static; waiting for it to clear means the first page is in before any test
     * counts rows.
     */
    static ActivityController<TradeActivity> trade() {
        ActivityController<TradeActivity> controller = Robolectric.buildActivity(TradeActivity.class).setup();
        Waits.until(() -> !OrderListFragment.isRefreshing);
        return controller;
    }

    /**
     * Depth-first search, in child order, for the first RecyclerView under root; returns null when
     * there is none.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row at a position, laid out. */
    static View row(TradeActivity activity, int position) {
        // The list is laid out at 1080×4000 on each call so the holder at the position exists.
        // Rows not laid out give null, and the caller would fail on itemView.
        RecyclerView rv = list(activity.findViewById(R.id.jk_fragment_order_list));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int rows(TradeActivity activity) {
        // Counts the data held by the first fragment's adapter, which is what the current tab
        // holds, not the number of views laid out.
        return ((OrderListFragment) activity.getSupportFragmentManager().getFragments().get(0)).adapter.getDataCount();
    }

    @Test
    public void tabsAndPagingShowStatusesAndAFinishedOrderOpensItsDetail() throws InterruptedException {
        String token = PayFlow.login("13666000201");
        // One paid order is made first and six unpaid ones after it, seven in all. Newest orders
        // come first, so the paid one is seventh.
        String paid = PayFlow.createOrder(token, 2, 0);
        PayFlow.markPaid(token, paid);
        for (int i = 0; i < 6; i++) PayFlow.createOrder(token, 2, 0);
        ActivityController<TradeActivity> controller = trade();
        TradeActivity activity = controller.get();
        OrderListFragment fragment = (OrderListFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // The first page holds six orders, so only unpaid ones show and the paid order waits for
        // the next page.
        assertEquals(6, rows(activity));
        View unpaid = row(activity, 0);
        assertEquals(activity.getString(R.string.jk_trade_order_status_paying), text(unpaid, R.id.jk_pay_order_status));
        assertEquals(ContextCompat.getColor(activity, R.color.jk_order_status_2), ((TextView) unpaid.findViewById(R.id.jk_pay_order_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.jk_trade_pay_btn).getVisibility());

        // row lays out position 5, the last row of the page, and the idle scroll state then loads
        // more. Six plus one gives 7 rows.
        row(activity, 5); // the last row on screen, the list comes to rest: the next page loads
        fragment.recyclerView.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Waits.until(() -> rows(activity) == 7);
        View done = row(activity, 6);
        assertEquals(activity.getString(R.string.jk_trade_order_status_success), text(done, R.id.jk_pay_order_status));
        assertEquals(ContextCompat.getColor(activity, R.color.jk_order_status_1), ((TextView) done.findViewById(R.id.jk_pay_order_status)).getCurrentTextColor());

        // Tab 1 holds finished orders only, which is the single paid order.
        fragment.tabLayout.getTabAt(1).select();
        Waits.until(() -> !OrderListFragment.isRefreshing && rows(activity) == 1);
        row(activity, 0).findViewById(R.id.jk_trade_product_content_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the Order as the order_info extra. It shows the order number and the
        // ali payment type.
        assertEquals(paid, ((Order) detail.getSerializableExtra("order_info")).getOrderId());
        TradeDetailActivity page = Robolectric.buildActivity(TradeDetailActivity.class, detail).setup().get();
        assertTrue(page.orderNoText.getText().toString().contains(paid));
        assertEquals(activity.getString(R.string.jk_pay_payment_type_ali), page.paymentText.getText().toString());

        // the unpaid tab picked while a pulled page of finished orders is on its way: it shows and keeps only its own
        fragment.recyclerView.autoRefresh();
        for (int wait = 0; wait < 2000 && !fragment.presenter.handler.hasMessages(1); wait++) Thread.sleep(10);
        fragment.tabLayout.getTabAt(2).select();
        Waits.until(() -> OrderListFragment.ordersByStatus.containsKey(1));
        // ordersByStatus is a static cache keyed by status, and status 1 belongs to tab 2. It
        // keeps the six unpaid orders, and the list shows those six with none of the finished page
        // that landed late.
        assertEquals(6, OrderListFragment.ordersByStatus.get(1).size());
        assertEquals(6, rows(activity));
        controller.destroy();
    }

    @Test
    public void unpaidRowCancelsOnTheServerAndPaysThroughCheckout() {
        String token = PayFlow.login("13666000202");
        // first is older, so it sits at position 1 and second at position 0.
        String first = PayFlow.createOrder(token, 2, 0);
        String second = PayFlow.createOrder(token, 2, 0);
        ActivityController<TradeActivity> controller = trade();
        TradeActivity activity = controller.get();
        assertEquals(2, rows(activity));

        System.gc(); // the bus holds its receivers weakly: the fragment keeps its cancel receiver
        // Cancel opens a dialog, and tapping its layout_dialog_cancel_btn carries the cancel
        // through. The server then sets the order to status 9 and the reloaded row 1 shows the
        // cancelled status.
        row(activity, 1).findViewById(R.id.jk_trade_cancel_btn).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_cancel_btn).performClick();
        Waits.until(() -> PayFlow.order(token, first).get("status").getAsInt() == 9);
        Waits.until(() -> !OrderListFragment.isRefreshing
                && activity.getString(R.string.jk_trade_order_status_cancel).equals(text(row(activity, 1), R.id.jk_pay_order_status)));

        // The pay button on the unpaid row starts PayActivity with a PaySKUInfo for that row's
        // order.
        row(activity, 0).findViewById(R.id.jk_trade_pay_btn).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(second, ((PaySKUInfo) pay.getSerializableExtra("pay_sku_info")).getOrderId());
        controller.destroy();
    }

    @Test
    public void aCachedTabGoesOnPagingAfterItsOwnPages() {
        String token = PayFlow.login("13666000204");
        // Seven orders make two pages of six and one, so a third page is empty.
        for (int i = 0; i < 7; i++) PayFlow.createOrder(token, 2, 0);
        ActivityController<TradeActivity> controller = trade();
        TradeActivity activity = controller.get();
        OrderListFragment fragment = (OrderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        row(activity, 5);
        fragment.recyclerView.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Waits.until(() -> rows(activity) == 7);

        // the unpaid tab loads its own first page; back on the cached "all" tab, the next page asked is the
        // third, which is empty: no order shows twice
        fragment.tabLayout.getTabAt(2).select();
        // The unpaid tab loads its own first page of six. The all tab's seven rows stay cached.
        Waits.until(() -> !OrderListFragment.isRefreshing && rows(activity) == 6);
        fragment.tabLayout.getTabAt(0).select();
        // Back on tab 0, the cached seven rows show at once without a reload.
        assertEquals(7, rows(activity));
        Waits.scrollToEnd(fragment.recyclerView.recyclerView);
        // scrollToEnd asks for more, and the wait ends when no more can be loaded and no load is
        // running. Still having 7 rows means the page asked for was the third, not a repeat of the
        // second.
        Waits.until(() -> !fragment.recyclerView.recyclerView.canLoadMore() && !OrderListFragment.isLoadingMore);
        assertEquals(7, rows(activity));
        controller.destroy();
    }

    /** Stands for the main screen's home-tab receiver. */
    static class HomeTab extends ServiceProxy {
        boolean seen;

        /**
         * Event 12 is the home-tab event; seen records that it was posted.
         */
        @Subscribe(event = 12)
        public void home() {
            seen = true;
        }
    }

    @Test
    public void emptyListLeadsBackToHome() {
        PayFlow.login("13666000203");
        TradeActivity activity = trade().get();
        assertEquals(0, rows(activity));
        HomeTab home = new HomeTab();
        // The empty view's button must post event 12 and finish the trade screen.
        activity.findViewById(R.id.jk_layout_order_list_empty_view_btn).performClick();
        assertTrue(home.seen);
        assertTrue(activity.isFinishing());
        home.detach();
    }
}
