/*
 * Empty class with no state that MessagePresenter creates as its holder and the message callbacks
 * take in their constructors.
 */
package e.e.b.h.message;

public class MessageHolder {
}
