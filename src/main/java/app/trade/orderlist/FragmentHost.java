/*
 * Marker type for the controller's host, which the handler casts to OrderListFragment.
 */
package app.trade.orderlist;

public interface FragmentHost {
}
