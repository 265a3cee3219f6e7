/*
 * RxJava Scheduler that runs all work on one ScheduledExecutorService, built once per instance
 * from a thread factory and kept in executorRef. Direct calls submit straight to that executor,
 * while each worker from createWorker shares the executor but tracks its own tasks, so disposing a
 * worker cancels only those tasks. Every path first passes the runnable through
 * RxJavaPlugins.onSchedule, and turns a RejectedExecutionException into an RxJavaPlugins.onError
 * report plus an empty disposable.
 */
package com.obrovan.test;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleScheduler extends Scheduler {
    static final ScheduledExecutorService unusedExecutor = Executors.newScheduledThreadPool(0);
    final AtomicReference<ScheduledExecutorService> executorRef;

    public SingleScheduler() {
        this.executorRef = new AtomicReference<>();
        // The executor is created in the constructor, so it exists before any scheduling call.
        this.executorRef.lazySet(createExecutor(singleFactory));
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        this.executorRef = new AtomicReference<>();
        this.executorRef.lazySet(createExecutor(threadFactory));
    }

    final static RxThreadFactory singleFactory;

    static {
        // The priority comes from the rx2.single-priority system property, default 5, clamped to
        // 1..10: a value of 15 gives 10 and a value of 0 gives 1.
        singleFactory = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5))), true);
    }

    static {
        unusedExecutor.shutdown();
    }

    /**
     * Both constructors build their executor here from the given factory.
     */
    static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPurger.newPurgeScheduler(threadFactory);
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new SingleWorker(executorRef.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));

        try {
            // Any delay of zero or below submits at once, so -5 ms behaves like 0.
            task.setFuture(delay <= 0 ? executorRef.get().submit(task) : executorRef.get().schedule(task, delay, unit));
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        // A non-positive period runs the task back-to-back on the single executor
        if (period <= 0L) {
            ScheduledExecutorService executor = executorRef.get();
            ExecutorPeriodicTask periodicTask = new ExecutorPeriodicTask(decoratedRun, executor);

            try {
                Future<?> f = initialDelay <= 0L ? executor.submit(periodicTask) : executor.schedule(periodicTask, initialDelay, unit);
                periodicTask.setFuture(f);
                return periodicTask;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);
        try {
            // Fixed-rate timing: with initialDelay 0 and a period of 100 ms, runs are due at 0,
            // 100 and 200 ms, measured from the schedule start rather than from the end of each
            // run.
            Future<?> f = executorRef.get().scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    static final class SingleWorker extends Worker {
        final CompositeDisposable tasks;
        final ScheduledExecutorService executor;

        /**
         * Volatile, so a dispose on one thread stops scheduling on others.
         */
        volatile boolean disposed;

        SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            run = RxJavaPlugins.onSchedule(run);

            // The task is added to tasks before submission, so disposing the worker cancels it
            // even if it has not started yet.
            io.reactivex.internal.schedulers.ScheduledRunnable task = new io.reactivex.internal.schedulers.ScheduledRunnable(run, tasks);
            tasks.add(task);

            try {
                Future<?> f = delay <= 0 ? executor.submit((Callable<Object>) task) : executor.schedule((Callable<Object>) task, delay, unit);
                task.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker, cancelling its other pending tasks, and
                // later calls return an empty disposable.
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return task;
        }

        @Override
        public void dispose() {
            // Repeated dispose calls do nothing after the first.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
