/*
 * Wraps one reflective method as an EventHandler and calls it on a target that is held only
 * weakly. Static methods run without a target. Methods with no parameters are called with no
 * arguments, whatever the event carries.
 */
package app.eventbus;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * invokes an annotated method reflectively, holding its target only weakly
 */
public class MethodSubscriber implements EventHandler {


    /**
     * Cached once from the method's modifiers, so invoke can skip the receiver lookup for static
     * methods.
     */
    public boolean isStatic;
    public boolean hasParams;
    /**
     * Weak, so a registered handler does not keep its receiver reachable.
     */
    public WeakReference<Object> target;
    public Method method;

    public MethodSubscriber(Object target, Method method) {
        this.target = new WeakReference<>(target);
        this.method = method;
        // Needed for the private or package-private methods that getDeclaredMethods returns.
        this.method.setAccessible(true);
        Class<?>[] parameterTypes = this.method.getParameterTypes();
        boolean hasParameters = (parameterTypes != null && parameterTypes.length != 0);
        isStatic = Modifier.isStatic(this.method.getModifiers());
        hasParams = hasParameters;
    }

    @Override
    public boolean invoke(Object... args) {
        try {

            if (isStatic) {
                if (hasParams) {
                    // The args array is spread as the argument list, so its length and types must
                    // match the method's parameters.
                    method.invoke(null, args);
                } else {
                    method.invoke(null);
                }
                return true;
            }

            Object receiver = target.get();
            if (receiver == null) {
                // The receiver was collected, so the event is dropped and false is returned.
                return false;
            }

            if (hasParams) {
                method.invoke(receiver, args);
            } else {
                method.invoke(receiver);
            }
            return true;

        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            return false;
        }
    }
}
