/*
 * Marker type for the presenter's view; the handler casts it to AddressActivity.
 */
package app.address;

public interface AddressView {
}
