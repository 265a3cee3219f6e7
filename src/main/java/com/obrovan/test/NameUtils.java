/*
 * Builds the thread-name prefix for a worker pool.
 */
package com.obrovan.test;

/** Thread names of the worker pools (ThreadPoolFactory): the pool's prefix, then the thread's number. */
final class NameUtils {
    private NameUtils() {
    }

    static String formatName(String prefix) {
        // Only appends a dash: formatName("io") returns "io-".
        return prefix + "-";
    }
}
