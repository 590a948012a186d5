/*
 * Empty class; callbacks accept an instance in their constructors but never keep it.
 */
package profile;

public class ProfileLoader {
}
