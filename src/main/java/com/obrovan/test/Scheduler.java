package com.obrovan.test;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Scheduler {

    /**
     * 立即执行给定任务。
     *
     * @param run 要执行的任务
     * @return 可用于取消该任务的 Disposable
     */
    public Disposable scheduleDirectNow(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * 在新建的 Worker 上延迟执行给定任务，任务结束后释放该 Worker。
     *
     * @param run the Runnable to schedule
     * @param delay the amount of time to wait before running the Runnable
     * @param unit the time unit of the delay
     * @return the async resource-like wrapper instance over the Runnable
     */
    public Disposable scheduleDirect(Runnable run, long delay,
                                           TimeUnit unit) {
        // Each call gets its own worker. ScheduledRunnable disposes that worker after the single
        // run, so the worker does not outlive the task.
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

        w.scheduleDelayed(task, delay, unit);

        return task;
    }

    /**
     * 在新建的 Worker 上周期性执行给定任务。
     *
     * @param run
     *            Runnable to schedule the repeatable execution of.
     * @param initialDelay
     *            initial delay before running the first periodic execution of run
     * @param period
     *            period interval in between executions of the run action
     * @param unit
     *            time unit
     * @return the async resource-like wrapper instance over the {@link Runnable}
     */
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period,
                                                       TimeUnit unit) {
        final Worker w = createWorker();

        run = RxJavaPlugins.onSchedule(run);

        final DisposableRunnable periodicTask = new DisposableRunnable(run, w);

        Disposable d = w.schedulePeriodically(periodicTask, initialDelay, period, unit);

        // A worker that rejects the task returns EmptyDisposable.INSTANCE. That is passed back so
        // the caller can see the rejection; otherwise the returned task also disposes the worker.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return periodicTask;
    }


    /**
     * @return the Worker representing a serial queue of actions to be executed
     */
    public abstract Worker createWorker();

    public static abstract class Worker implements Disposable {

        public Disposable scheduleDirect(Runnable run) {
            return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

        public Disposable schedulePeriodically(Runnable run,
                       long initialDelay, long period, TimeUnit unit) {

            // first holds the disposable of the first run, and sd is chained to it. Each later run
            // replaces sd's resource, so disposing sd cancels whichever run is pending.
            final AtomicDisposable first = new AtomicDisposable();

            final AtomicDisposable sd = new AtomicDisposable(first);

            run = RxJavaPlugins.onSchedule(run);

            final long periodInNanoseconds = unit.toNanos(period);
            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);

            // For example, with initialDelay 2 s and the clock at T, the first start is T plus
            // 2,000,000,000 ns.
            final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, run, firstNowNanoseconds,
                    sd, periodInNanoseconds);

            Disposable d = scheduleDelayed(periodicTask, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }

            // The first run's disposable is known only after scheduling, so it is stored
            // afterwards.
            first.replaceResource(d);

            return sd;
        }

        final class PeriodicTask implements Runnable {
            final Runnable delegate;

            final AtomicDisposable sequential;

            final long periodNanos;

            long count;
            long lastNowNanos;
            long startInNanos;

            PeriodicTask(long firstStartInNanos, Runnable delegate,
                                long nowNanos, AtomicDisposable sd, long periodNanos) {
                this.delegate = delegate;
                this.sequential = sd;
                this.periodNanos = periodNanos;
                lastNowNanos = nowNanos;
                startInNanos = firstStartInNanos;
            }

            @Override
            public void run() {
                // The delegate runs before the next run is scheduled, so an exception from it
                // stops the repetition.
                delegate.run();

                if (!sequential.isDisposed()) {
                    Disposable d;

                    // 获取当前时间（纳秒）
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    // A clock that moved back by more than the tolerance, or forward past one
                    // period plus the tolerance, counts as drift. The schedule is then rebased on
                    // the current time. Otherwise the next run is fixed to start + count × period:
                    // with a start of 10 s and a 1 s period, runs fall at 11 s, 12 s and so on, so
                    // late runs do not add up.
                    if (nowNanoseconds + DRIFT_TOLERANCE_NANOS < lastNowNanos
                            || nowNanoseconds >= lastNowNanos + periodNanos + DRIFT_TOLERANCE_NANOS) {
                        // 漂移情况
                        nextTick = nowNanoseconds + periodNanos;

                        //adjust the start based on the expected count of invocations at this time
                        startInNanos = nextTick - (periodNanos * (++count));
                    } else {
                        // 期望的执行时间
                        nextTick = startInNanos + (++count * periodNanos);
                    }
                    lastNowNanos = nowNanoseconds;

                    // This can be zero or negative when a run is late; it is passed on unchanged.
                    long delay = nextTick - nowNanoseconds;
                    d = scheduleDelayed(this,
                            delay, TimeUnit.NANOSECONDS);

                    sequential.replaceResource(d);
                }
            }
        }

        /**
         * @return 当前时间，按给定单位换算
         */
        public long now(TimeUnit unit) {
            // Uses the wall clock with millisecond resolution, so changes to the system time show
            // up here; the drift check handles them.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs the task once and then disposes the worker it was scheduled on.
     */
    static final class ScheduledRunnable implements Disposable, Runnable {
        final Runnable delegate;

        final Worker worker;

        Thread runner;

        ScheduledRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // The running thread is recorded so dispose can tell whether it is being called from
            // inside run.
            runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // On the task's own thread with a ThreadWorker, shutdown() is called instead of
            // dispose().
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker)worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    static final class DisposableRunnable implements Disposable, Runnable {
        final Runnable delegate;

        final Worker worker;

        volatile boolean disposed;

        DisposableRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Once disposed, later runs do nothing. A failing run disposes the worker before the
            // error is rethrown.
            if (!disposed) {
                try {
                    delegate.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** Clock drift tolerance: 15 minutes unless set by the system property. */
    static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(
            Long.getLong("rx2.scheduler.drift-tolerance", 15));
}
