/*
 * Declares no members; callback constructors take an instance and ignore it.
 */
package app.activity.detail;

public class ActivityDetailRequest {
}
