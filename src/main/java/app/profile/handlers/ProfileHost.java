/*
 * Marker type for the controller's host; the handler casts it to ProfileActivity.
 */
package app.profile.handlers;

public interface ProfileHost {
}
