/*
 * Keeps a free list of reusable objects and grows it on demand from a prototype's newInstance. The
 * list is filled once at construction, and get and recycle share it under the pool's lock.
 */
package com.obrovan.test;

import java.util.ArrayList;

/**
 * A pool of reusable objects of one kind. get() hands out a pooled instance; when the pool is
 * empty it first refills it with new instances made by the prototype (the replenish percentage of
 * the capacity, at least one). recycle() gives an instance back.
 */
public final class ObjectPool<T extends ObjectPool.Poolable> {
    private final int capacity;
    private final T prototype;
    private final ArrayList<T> free;
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, T prototype) {
        this.capacity = capacity;
        this.prototype = prototype;
        this.free = new ArrayList<>(capacity);
        // Construction fills the whole capacity at once, whatever the replenish share is set to
        // later.
        refill(1f);
    }

    public static <T extends Poolable> ObjectPool<T> create(int capacity, T prototype) {
        return new ObjectPool<>(capacity, prototype);
    }

    /** Share of the capacity made anew each time the pool runs empty, between 0 and 1. */
    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    @SuppressWarnings("unchecked")
    private void refill(float percentage) {
        // The cast truncates, and the floor of one means a refill always adds something: capacity
        // 10 at 0.25 gives 2, and at 0 it gives 1.
        int count = Math.max(1, (int) (capacity * percentage));
        for (int i = 0; i < count; i++) {
            free.add((T) prototype.newInstance());
        }
    }

    public synchronized T get() {
        if (free.isEmpty()) {
            refill(replenishPercentage);
        }
        // Takes from the end, so the most recently recycled instance is reused first and no
        // elements shift.
        return free.remove(free.size() - 1);
    }

    public synchronized void recycle(T instance) {
        free.add(instance);
    }

    /** An object the pool can hold: it makes a fresh instance of its own kind. */
    public abstract static class Poolable {
        protected abstract Poolable newInstance();
    }
}
