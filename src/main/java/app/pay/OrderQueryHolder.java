/*
 * Empty class; the result controller creates one, and PayResultContinueListener passes it with
 * each open-box request.
 */
package app.pay;

public class OrderQueryHolder {
}
