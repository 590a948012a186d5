/*
 * Methodless type that the open-box controller keeps its view as.
 */
package app.pay;

public interface PayResultView {
}
