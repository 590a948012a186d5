/*
 * Empty interface; implementing it requires no methods.
 */
package profile;

public interface ActivityHost {
}
