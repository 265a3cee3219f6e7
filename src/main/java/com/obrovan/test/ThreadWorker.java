/*
 * Runs Rx tasks on one ScheduledExecutorService made by SchedulerPurger.newPurgeScheduler from the
 * given factory. Each scheduling method wraps the runnable from RxJavaPlugins.onSchedule, submits
 * it at once when the delay is zero or less and schedules it otherwise. The Future is handed to
 * the wrapper so that disposing the wrapper can cancel the task. A rejected submission is passed
 * to RxJavaPlugins.onError. dispose stops the executor with shutdownNow and shutdown uses the
 * gentler shutdown, and each acts only when disposed is still false.
 */
package com.obrovan.test;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.plugins.RxJavaPlugins;

public class ThreadWorker extends Scheduler.Worker implements Disposable {
    private final ScheduledExecutorService executor;
    volatile boolean disposed;

    public ThreadWorker(ThreadFactory factory) {
        executor = SchedulerPurger.newPurgeScheduler(factory);
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable) {
        // The delay is 0, so the null unit never reaches executor.schedule.
        return scheduleDelayed(runnable, 0, null);
    }

    @Override
    public Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit) {
        // Once disposed, nothing reaches the executor and a no-op disposable is returned.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(runnable, delay, unit, null);
    }

    @Override
    public void dispose() {
        // Only the first call shuts the executor down. Later calls do nothing.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * When a parent container is given, the task is registered there first. If the container
     * refuses it, the task is returned without being run.
     */
    public ScheduledRunnable scheduleActual(final Runnable run, long delayTime, TimeUnit unit,
                                              DisposableContainer parent) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parent);

        if (parent != null) {
            if (!parent.add(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            if (delayTime <= 0) {
                // The cast selects the Callable overload of submit for the wrapper.
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delayTime, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // A rejected task is removed from its parent so the container does not track a task
            // that will never run.
            if (parent != null) {
                parent.remove(sr);
            }
            RxJavaPlugins.onError(ex);
        }

        return sr;
    }

    public Disposable scheduleDirect(Runnable run, long delayTime, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));
        Future<?> f;
        try {
            if (delayTime <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Each scheduling path returns a no-op disposable when the executor rejects the task.
     */
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, final long period, TimeUnit unit) {
        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        // scheduleAtFixedRate rejects a period of zero or less, so such tasks use
        // ExecutorPeriodicTask, which is given the executor to re-submit itself.
        if (period <= 0L) {
            ExecutorPeriodicTask periodicWrapper = new ExecutorPeriodicTask(decoratedRun, executor);
            Future<?> f;
            try {
                if (initialDelay <= 0L) {
                    f = executor.submit(periodicWrapper);
                } else {
                    f = executor.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.setFuture(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        ScheduledDirectPeriodicTask periodicTask = new ScheduledDirectPeriodicTask(decoratedRun);
        try {
            // A positive period repeats at a fixed rate measured from initialDelay.
            Future<?> f = executor.scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
            periodicTask.setFuture(f);
            return periodicTask;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Unlike dispose, already queued tasks may still run after this call.
     */
    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }
}
