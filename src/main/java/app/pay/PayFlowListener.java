/*
 * Marker interface in the payment flow; it declares no methods.
 */
package app.pay;

public interface PayFlowListener {
}
