/*
 * Stateless shared instance of EventBus.EventTarget, usable as the target argument to visit.
 */
package app.eventbus;

public final class NoOpTarget implements EventBus.EventTarget {
    public static final NoOpTarget INSTANCE = new NoOpTarget();
}
