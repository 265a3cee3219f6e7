/*
 * Supplies the RxJava main-thread scheduler, backed by a Handler on the main looper.
 * RxAndroidPlugins hooks can replace it both when it is created and on each access.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadSchedulers {
    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler getMainScheduler() {
        // The current plugin hook is applied on every call, so a replacement installed after class
        // initialisation still takes effect.
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    // created lazily on first access of the holder class
    private final static class MainSchedulerHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
