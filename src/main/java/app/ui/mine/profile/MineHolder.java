/*
 * Empty class with no state, taken as a constructor argument by BaseMessageCallback and
 * UserInfoCallback.
 */
package app.ui.mine.profile;

public class MineHolder {
}
