/*
 * Publishes integer-keyed events to every live EventBus subclass instance in a process-wide list.
 * Each instance registers itself weakly on construction, newest first. The static visit walks that
 * list, scans each bus's @Subscribe methods on first use, and calls its dispatch. Instances whose
 * referent was collected are removed after the walk, and detach removes an instance explicitly.
 */
package app.eventbus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("unused")
public abstract class EventBus {

    /**
     * Shared by all instances and iterated without locking; CopyOnWriteArrayList lets visit walk a
     * snapshot while other threads add or detach.
     */
    public static CopyOnWriteArrayList<WeakReference<EventBus>> subscribers = new CopyOnWriteArrayList<>();

    /**
     * One handler per event id; the first method registered for an id keeps it.
     */
    public Map<Integer, EventHandler> handlers;
    /**
     * The same reference object is added to and removed from subscribers, so detach can find it by
     * identity.
     */
    public WeakReference<EventBus> selfRef;

    /**
     * Set once scanSubscriber has run, so the reflective scan happens at most once per instance
     * unless reset.
     */
    public boolean scanned;

    public EventBus() {
        handlers = new ConcurrentHashMap<>();
        selfRef = new WeakReference<>(this);
        // Inserting at index 0 means visit reaches the most recently constructed bus first.
        subscribers.add(0, selfRef);
    }

    /**
     * event for observers
     *
     * @param event          event type
     * @param objects        params
     */
    public static <T> void visit(EventTarget<T> t, int event, Object... objects) {

        // Created only when a cleared reference is found, so a walk with no dead entries allocates
        // nothing.
        Collection<WeakReference<EventBus>> failed = null;

        for (WeakReference<EventBus> ref : subscribers) {
            EventBus subscriber = ref.get();
            if (subscriber == null) {
                if (failed == null) {
                    failed = new ArrayList<>();
                }

                failed.add(ref);
            } else {

                if (!subscriber.scanned) {
                    // Scanning is deferred to the first visit, not the constructor, so it runs
                    // after subclass constructors have finished.
                    subscriber.scanSubscriber(subscriber);
                }

                // The target argument is not consulted; every live bus gets the event and ignores
                // ids it has no handler for.
                subscriber.dispatch(event, objects);

            }
        }

        if (failed != null) {
            // Removal happens after the loop, as one batch, instead of on each dead entry
            // mid-walk.
            subscribers.removeAll(failed);
        }

    }

    /**
     * Returns whether a handler exists for the id, not whether the handler's invoke succeeded.
     */
    public boolean dispatch(int event, Object... objects) {
        EventHandler handler = handlers.get(event);
        if (handler != null) {
            handler.invoke(objects);
            return true;
        }
        return false;
    }


    public void detach() {
        subscribers.remove(selfRef);
    }

    /**
     * Methods are looked up on this object's class hierarchy, but the handlers call them on the
     * given subscriber object.
     */
    public void scanSubscriber(Object subscriber) {
        Class<?> clazz = getClass();
        List<Method> methods = null;

        // Walks from the runtime class up to, but not including, EventBus; getDeclaredMethods also
        // returns private methods.
        while (clazz != EventBus.class) {
            final Method[] declaredMethods = clazz.getDeclaredMethods();
            if (declaredMethods != null && declaredMethods.length > 0) {
                if (methods == null) {
                    methods = new ArrayList<>(declaredMethods.length);
                }

                // Subclass methods are appended before superclass ones, so with the containsKey
                // check a subclass handler wins an id also claimed higher up.
                methods.addAll(Arrays.asList(declaredMethods));
            }

            clazz = clazz.getSuperclass();
        }

        if (methods == null)
            methods = Collections.emptyList();

        if (methods == null || methods.isEmpty()) {
            scanned = true;
            return;
        }

        for (Method method : methods) {
            final Subscribe annotation = method.getAnnotation(Subscribe.class);
            if (annotation != null) {
                final int[] events = annotation.event();
                // One MethodSubscriber serves every id in the annotation; for event = {1, 2} the
                // same object is stored under 1 and 2.
                MethodSubscriber methodSubscriber = new MethodSubscriber(subscriber, method);
                for (int event : events) {
                    if (!handlers.containsKey(event)) {
                        handlers.put(event, methodSubscriber);
                    }
                }
            }
        }
        scanned = true;
    }

    public interface EventTarget<T> {
    }

}
