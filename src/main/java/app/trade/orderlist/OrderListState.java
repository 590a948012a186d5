/*
 * Empty class passed to the response callbacks, which do not keep it.
 */
package app.trade.orderlist;

public class OrderListState {
}
