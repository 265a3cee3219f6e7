package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {
    private static final TaskScheduler mainScheduler = SchedulerHooks.initMainScheduler(new Callable<TaskScheduler>() {
        @Override
        public TaskScheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    /**
     * Each call passes the scheduler through SchedulerHooks, not only the one at class init.
     */
    public static TaskScheduler getMainScheduler() {
        return SchedulerHooks.onMainScheduler(mainScheduler);
    }

    // created lazily on first access of the holder class
    private final static class MainSchedulerHolder {
        /**
         * Tasks post to a Handler on the main looper, so they run on the UI thread.
         */
        static final TaskScheduler scheduler = new HandlerTaskScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
