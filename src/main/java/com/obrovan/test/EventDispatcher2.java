/*
 * Process-wide singleton that routes each BaseEvent to one registered Listener. Marker2 events
 * call the listener directly on the caller's thread, and every other event is handed to a
 * FlowExecutorPool built around that same listener. Until setListener receives a non-null
 * listener, or after it receives null, every event is dropped.
 */
package com.obrovan.test;

public class EventDispatcher2 {

    private volatile FlowExecutorPool proxy;
    private volatile Listener listener;

    public static EventDispatcher2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the single instance when getInstance first touches this class,
     * and class initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        private static final EventDispatcher2 instance = new EventDispatcher2();
    }

    /**
     * Marker events go straight to the listener; all others go through the pool.
     */
    public void dispatch(BaseEvent event) {
        if (event instanceof Marker2) {
            // Each volatile field is copied once into a local, so a concurrent setListener(null)
            // between the null check and the call cannot cause a NullPointerException.
            Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onEvent(event);
            }
        } else {
            FlowExecutorPool currentProxy = proxy;
            if (currentProxy != null) {
                currentProxy.dispatch(event);
            }
        }
    }

    public void setListener(Listener listener) {
        EventDispatcher2.this.listener = listener;
        if (listener == null) {
            proxy = null;
        } else {
            // A fresh pool is built on every non-null call, so non-marker events follow the newest
            // listener.
            proxy = new FlowExecutorPool(5, listener);
        }
    }

    public interface Listener {
        void onEvent(BaseEvent event);
    }
}
