/*
 * Marker interface with no methods; the presenter casts its implementation to an activity.
 */
package app.invite.friends;

public interface InviteFriendsView {
}
