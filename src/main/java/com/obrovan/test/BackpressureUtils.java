package com.obrovan.test;

import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Utility class for common operations related to Reactive Streams.
 */
public final class BackpressureUtils {

    /**
     * Concurrent subtraction bound to 0, mainly for decrementing a
     * request counter by the amount produced by the upstream producer.
     *
     * @param requested the atomic long keeping track of requests
     * @param produced  the produced amount, positive (not validated)
     * @return the new value
     */
    public static long produced(AtomicLong requested, long produced) {
        for (; ; ) {
            long r = requested.get();
            // Long.MAX_VALUE marks unbounded demand, so it is returned unchanged and never
            // decremented.
            if (r == Long.MAX_VALUE) {
                return r;
            }
            long u = r - produced;
            // Producing more than was requested is reported, and the counter is clamped to 0
            // instead of going negative.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            // If another thread changed the counter in the meantime, the loop retries from the
            // fresh value.
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    /**
     * Adds two {@code long} values together, capping at {@link Long#MAX_VALUE}.
     */
    public static long addCapped(final long a, final long b) {
        final long u = a + b;
        // A sum past Long.MAX_VALUE wraps to a negative number (MAX_VALUE + 1), so it is capped.
        // This assumes both inputs are non-negative.
        return u < 0 ? Long.MAX_VALUE : u;
    }

    /**
     * Concurrent addition bound to Long.MAX_VALUE.
     *
     * @param rmu             The atomic long.
     * @param n    The value to add.
     * @return The previous value.
     */
    public static long getAndAddRequest(AtomicLong rmu, long n) {
        long r;
        long u;
        do {
            r = rmu.get();
            // Demand is already unbounded, so nothing is added.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = addCapped(r, n);
        } while (!rmu.compareAndSet(r, u));

        // Returns the value from before the addition.
        return r;
    }
}
