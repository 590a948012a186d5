/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package app.ui.mine.profile;

public interface MineActionListener {
}
