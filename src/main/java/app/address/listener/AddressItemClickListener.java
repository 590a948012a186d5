/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package app.address.listener;

public interface AddressItemClickListener {
}
