/*
 * Empty model object; callbacks only check that it is not null.
 */
package app.profile.handlers;

public class ProfileModel {
}
