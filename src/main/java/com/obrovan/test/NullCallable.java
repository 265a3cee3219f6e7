package com.obrovan.test;

/**
 * A shared instance. Subscribing completes at once with no items, and call() returns null.
 */
public final class NullCallable extends FlowableSource<Object> implements ResultTask<Object> {
    public static final FlowableSource<Object> INSTANCE = new NullCallable();

    private NullCallable() {
    }

    @Override
    public void subscribeActual(DataSubscriber<? super Object> s) {
        EmptySubscription.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }

}
