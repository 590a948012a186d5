/*
 * Holds no state; GiveSubmitCallback and PhoneCheckCallback take it but do not store it.
 */
package app.collect.give;

public class GiveSession {

    public GiveSession() {
    }
}
