/*
 * Marker interface with no methods; the presenter casts its implementation to an activity.
 */
package app.invite.code;

public interface InviteCodeView {
}
