/*
 * Builds ThreadPoolExecutor instances whose threads come from NamedThreadFactory: a fixed-size
 * pool over an unbounded queue and a cached pool that hands tasks straight to threads. Every
 * thread is named from the formatted prefix plus a counter and is made non-daemon with normal
 * priority.
 */
package com.obrovan.test;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolFactory {

    /**
     * 创建一个固定大小的线程池
     */
    public static ThreadPoolExecutor createFixedThreadPool(int size, String threadName) {
        // A LinkedBlockingQueue without a capacity does not fill, so tasks wait instead of being
        // rejected and no more than size threads run.
        return createThreadPool(size, new LinkedBlockingQueue<>(), threadName);
    }

    /**
     * 创建线程池
     *
     * @param corePoolSize Number of concurrent threads for pool
     * @param workQueue    the queue to use for holding tasks before they are
     *                     executed. This queue will hold only the <tt>Runnable</tt>
     *                     tasks submitted by the <tt>execute</tt> method.
     * @param prefix       name prefix of threads
     */
    public static ThreadPoolExecutor createThreadPool(int corePoolSize, LinkedBlockingQueue<Runnable> workQueue,
                                                      String prefix) {
        // Core and maximum are both corePoolSize, which must be at least 1 or the constructor
        // throws IllegalArgumentException.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, corePoolSize,
            15L, TimeUnit.SECONDS, workQueue,
            new NamedThreadFactory(prefix));
        // Idle threads, core ones included, end after 15 seconds, so an idle pool drops to zero
        // threads and the next task starts a new one.
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }

    public static ThreadPoolExecutor createCachedThreadPool(String prefix) {
        // SynchronousQueue holds no tasks, so each task goes to an idle thread or a new one with
        // no upper limit; idle threads end after 15 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                15L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new NamedThreadFactory(prefix));
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String prefix) {
            // Threads join the group of whichever thread built the factory.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = NameUtils.formatName(prefix);
        }

        @Override
        public Thread newThread(Runnable r) {
            // Each factory numbers its threads from 1, giving the formatted prefix followed by 1,
            // then 2; stack size 0 leaves the size to the JVM.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
            // Resets the daemon flag and priority that a new thread otherwise copies from the
            // thread creating it.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

}
