/*
 * Keeps a registry of ScheduledThreadPoolExecutors and, when purging is enabled, runs one shared
 * single-thread executor that calls purge on each every purgePeriodSeconds. Executors that have
 * been shut down are dropped. The static initializer reads the settings once from system
 * properties and then starts the purge thread. newPurgeScheduler builds a one-thread pool and
 * registers it. The purge executor is installed by compare-and-set, so concurrent starts leave
 * just one running.
 */
package com.obrovan.test;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.functions.Function;

public final class SchedulerPurger {
    /**
     * Used as a concurrent set: only the keys matter to PurgeTask.
     */
    static final Map<ScheduledThreadPoolExecutor, Object> executorsToPurge = new ConcurrentHashMap<>();
    /**
     * Null until startPurgeThread installs a pool; once set, later starts return without creating
     * another.
     */
    static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        SystemPropertyReader systemPropertyReader = new SystemPropertyReader();
        // The property is always read. A missing value means enabled, and any value other than
        // exactly "true" disables purging, so "TRUE" or "1" give false.
        boolean enabled = readBooleanProperty(true, "rx2.purge-enabled", true, true, systemPropertyReader);
        purgeEnabled = enabled;
        // Read only when enabled; a missing or unparsable value such as "abc" gives 1 second, and
        // so does the disabled case.
        purgePeriodSeconds = readIntProperty(enabled, "rx2.purge-period-seconds", 1, 1, systemPropertyReader);
        startPurgeIfEnabled();
    }

    static final class SystemPropertyReader implements Function<String, String> {
        @Override
        public String apply(String key) throws Exception {
            return System.getProperty(key);
        }
    }

    public static ScheduledExecutorService newPurgeScheduler(ThreadFactory threadFactory) {
        // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so the pool is
        // registered whenever purging is enabled.
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        registerExecutor(purgeEnabled, newScheduledThreadPool);
        return newScheduledThreadPool;
    }

    static boolean readBooleanProperty(boolean enabled, String key, boolean defaultNotFound, boolean defaultNotEnabled, Function<String, String> propertyReader) {
        if (enabled) {
            try {
                String value = propertyReader.apply(key);
                if (value == null) {
                    return defaultNotFound;
                }
                // The comparison is case-sensitive and exact.
                return "true".equals(value);
            } catch (Throwable error) {
                // Any failure from the reader, such as a SecurityException, falls back to the
                // not-found default.
                return defaultNotFound;
            }
        }
        return defaultNotEnabled;
    }

    static int readIntProperty(boolean enabled, String key, int defaultNotFound, int defaultNotEnabled, Function<String, String> propertyReader) {
        if (enabled) {
            try {
                String value = propertyReader.apply(key);
                if (value == null) {
                    return defaultNotFound;
                }
                // A NumberFormatException is caught below and gives defaultNotFound; the parsed
                // number is not range-checked.
                return Integer.parseInt(value);
            } catch (Throwable error) {
                return defaultNotFound;
            }
        }
        return defaultNotEnabled;
    }

    public static void startPurgeIfEnabled() {
        startPurgeThread(purgeEnabled);
    }

    static void registerExecutor(boolean enabled, ScheduledExecutorService scheduledExecutorService) {
        if (enabled && (scheduledExecutorService instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) scheduledExecutorService;
            executorsToPurge.put(scheduledThreadPoolExecutor, scheduledExecutorService);
        }
    }

    /**
     * A thread that loses the compare-and-set shuts down the pool it just made and loops. It then
     * sees the winner's pool and returns, so only the winner schedules PurgeTask.
     */
    static void startPurgeThread(boolean enabled) {
        ScheduledExecutorService newScheduledThreadPool;
        if (enabled) {
            while (true) {
                AtomicReference<ScheduledExecutorService> atomicReference = purgeExecutor;
                ScheduledExecutorService scheduledExecutorService = atomicReference.get();
                if (scheduledExecutorService != null) {
                    return;
                }
                newScheduledThreadPool = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (atomicReference.compareAndSet(scheduledExecutorService, newScheduledThreadPool)) {
                    break;
                }
                newScheduledThreadPool.shutdownNow();
            }
            PurgeTask purgeTask = new PurgeTask();
            int period = purgePeriodSeconds;
            // The first purge comes one period after start. With a period of 1, purges run at 1 s,
            // 2 s, 3 s and so on.
            newScheduledThreadPool.scheduleAtFixedRate(purgeTask, period, period, TimeUnit.SECONDS);
        }
    }

    static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Iterates over a snapshot so removals during the pass are safe; executors registered
            // meanwhile are handled on the next pass.
            for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<>(SchedulerPurger.executorsToPurge.keySet())) {
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    SchedulerPurger.executorsToPurge.remove(scheduledThreadPoolExecutor);
                } else {
                    scheduledThreadPoolExecutor.purge();
                }
            }
        }
    }
}
