/*
 * Stateless token object, created per request and handed to the response callbacks.
 */
package app.login.handlers;

public class RequestToken {
    public RequestToken() {
    }
}
