/*
 * Empty type with no fields, created and passed into response callback constructors.
 */
package app.login.callbacks;

public class RequestState {
}
