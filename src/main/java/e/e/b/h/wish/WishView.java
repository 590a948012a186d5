/*
 * Marker interface with no members; WishPresenter casts its instance to WishActivity.
 */
package e.e.b.h.wish;

public interface WishView {
}
