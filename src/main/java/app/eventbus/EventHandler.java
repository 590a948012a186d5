/*
 * Common interface for event callbacks that the bus looks up by id.
 */
package app.eventbus;

public interface EventHandler {

    boolean invoke(Object... args);

}
