/*
 * Runs RxJava work on the thread of an Android Handler by posting Messages whose callback is a
 * ScheduledRunnable. scheduleDirect posts a single task, while createWorker returns a
 * HandlerWorker that tags every message it posts with itself so that dispose can remove all of
 * them in one call. The Disposable returned for a task is its ScheduledRunnable, which removes its
 * own pending post. When async is set, messages are marked asynchronous, which lets them pass
 * Looper synchronization barriers. Errors thrown by tasks go to RxJavaPlugins.onError.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // Lets any installed global schedule hook wrap the task before it is posted.
        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // Setting the runnable as the message callback makes the Handler run it directly instead
        // of passing it to handleMessage.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is converted to milliseconds, so 2 SECONDS becomes 2000; Handler treats a
        // negative delay as 0.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;

        /**
         * Volatile because dispose may run on a different thread from the one calling schedule.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // After disposal nothing is posted and an empty Disposable is returned.
            if (disposed) {
                return Disposables.empty();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to collapse().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.empty();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every queued message tagged with this worker; a task that is already running
            // is not interrupted.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Wraps a posted task so it can be cancelled through the Disposable interface and so its
     * errors reach the global handler.
     */
    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Tracked solely for isExpanded().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes the task if it is still queued; disposing after it has run only sets the
            // flag.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Catching Throwable keeps a task's failure from escaping into the Handler's message
            // dispatch and sends it to the global error handler instead.
            try {
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
