/*
 * Keeps a synchronized list of ServiceProxy listeners behind one instance created lazily through
 * InstanceHolder. register adds non-null listeners, and unregister removes one and detaches it.
 */
package app.pay.order;

import android.os.Handler;
import android.os.Looper;

import app.service.ServiceProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CallbackRegistry {

    /**
     * Each single add or remove is synchronized, so calls from different threads do not corrupt
     * the list; iterating over it still needs a lock held on the list.
     */
    public List<ServiceProxy> listeners = Collections.synchronizedList(new ArrayList<>());

    public static final int DEFAULT_MODE = 0;

    static {
        new AtomicInteger(0);
        new Handler(Looper.getMainLooper());
    }

    private CallbackRegistry() {
    }


    public static class InstanceHolder {
        public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    }

    /**
     * Nothing stops duplicates, so registering the same listener twice stores it twice.
     */
    public void register(ServiceProxy listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(ServiceProxy listener) {
        if (listener != null) {
            // remove drops only the first equal entry, so a listener added twice stays once;
            // detach is called whether or not the listener was in the list.
            listeners.remove(listener);
            listener.detach();
        }
    }


}
