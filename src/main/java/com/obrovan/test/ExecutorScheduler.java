/*
 * Adapts a plain Executor to the scheduler and worker API used here, choosing the strongest kind
 * of submission that the executor type supports. Direct calls go through ExecutorService or
 * ScheduledExecutorService when possible, so the returned Future can cancel the task. Otherwise
 * tasks are wrapped in cancellable or interruptible runnables, and delays are timed on the shared
 * single-thread delayScheduler before the task is handed to the executor. Workers queue tasks and
 * drain them one at a time on the executor, using the wip counter so that only one drain loop runs
 * at once. A rejected submission is reported to RxJavaPlugins.onError, and the caller receives
 * EmptyDisposable.
 */
package com.obrovan.test;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public final class ExecutorScheduler extends Scheduler {

    final Executor executor;

    final boolean interruptible;

    /**
     * Shared by every instance. It times delays when the executor cannot schedule them itself;
     * once a delay ends, the task is dispatched to the executor.
     */
    static final io.reactivex.Scheduler delayScheduler = Schedulers.single();

    public ExecutorScheduler(Executor executor, boolean interruptible) {
        this.executor = executor;
        this.interruptible = interruptible;
    }

    @Override
    public Worker createWorker() {
        return new ExecutorWorker(executor, interruptible);
    }

    /**
     * 不经过 Worker，直接在 executor 上执行任务。
     *
     * @param run the runnable instance to execute
     * @return the disposable that let's one cancel the scheduled task early
     */
    @Override
    public  Disposable scheduleDirectNow(Runnable run) {

        // The plugin hook may replace run, so each branch below submits the decorated runnable.
        run = RxJavaPlugins.onSchedule(run);

        try {
            // The branches are checked in this order. ExecutorService submission yields a Future
            // that can cancel the task. The wrapper fallbacks can only skip a task that has not
            // started, or interrupt one that is running.
            if (executor instanceof ExecutorService) {
                ScheduledDirectTask task = new ScheduledDirectTask(run);  //包装这个任务，通过返回的 Future 支持取消
                task.setFuture(((ExecutorService)executor).submit(task));
                return task;
            }

            if (interruptible) {
                final ExecutorWorker.InterruptibleRunnable task
                    = new ExecutorWorker.InterruptibleRunnable(run, null);  //支持中断
                executor.execute(task);
                return task;
            }

            final ExecutorWorker.CancellableRunnable task
                = new ExecutorWorker.CancellableRunnable(run);  //不需要手动维护中断线程的状态
            executor.execute(task);
            return task;
        } catch (RejectedExecutionException e) {
            // A RejectedExecutionException from submit or execute goes to the plugin error hook
            // instead of propagating to the caller.
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        run = RxJavaPlugins.onSchedule(run);
        if (executor instanceof ScheduledExecutorService) {
            try {
                ScheduledDirectTask task = new ScheduledDirectTask(run);
                task.setFuture(((ScheduledExecutorService)executor).schedule(task, delay, unit));
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }

        //executor 不支持延迟时，先在 delayScheduler 上延迟，再交给 executor 执行
        ScheduledRunnable task = new ScheduledRunnable(run);

        // The delay runs on delayScheduler, and DelayedDispatch then calls scheduleDirectNow. The
        // timer's disposable is handed to firstDisposable so that disposing the task during the
        // delay can cancel the timer.
        Disposable d = delayScheduler.scheduleDirect(new DelayedDispatch(task), delay, unit);
        task.firstDisposable.replaceResource(d);

        return task;
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        // Only a ScheduledExecutorService gets native fixed-rate scheduling. Other executors fall
        // back to the superclass, which receives the undecorated run.
        if (executor instanceof ScheduledExecutorService) {
            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            try {
                ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);  //循环的可运行对象，以按计划执行并支持取消。
                Future<?> f = ((ScheduledExecutorService)executor).scheduleAtFixedRate(task, initialDelay, period, unit);
                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
        return super.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }

    /**
     * 包装延迟执行的 Runnable，执行前可通过两个 Disposable 取消。
     */
    static final class ScheduledRunnable extends AtomicReference<Runnable> implements Runnable, Disposable {
        /**
         * 延迟调度返回的 Disposable
         */
        final AtomicDisposable firstDisposable;

        /**
         * 延迟结束后在 executor 上执行返回的 Disposable
         */
        final AtomicDisposable secondDisposable;

        ScheduledRunnable(Runnable run) {
            super(run);
            this.firstDisposable = new AtomicDisposable();
            this.secondDisposable = new AtomicDisposable();
        }

        @Override
        public void run() {
            // The task is read once; if dispose has already cleared it, nothing runs.
            Runnable r = get();
            if (r != null) {
                try {
                    r.run();
                } finally {
                    // The finished task stores DISPOSED directly into both stages instead of
                    // disposing what they hold.
                    lazySet(null);  //清除任务
                    firstDisposable.lazySet(DisposableHelper.DISPOSED);
                    secondDisposable.lazySet(DisposableHelper.DISPOSED);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            // A null task means either that it finished or that it was disposed; both cases report
            // as disposed.
            return get() == null;
        }

        @Override
        public void dispose() {
            // getAndSet makes disposal happen once. Only the call that clears a still-present task
            // disposes the timer stage and the executor stage.
            if (getAndSet(null) != null) {
                firstDisposable.dispose();
                secondDisposable.dispose();
            }
        }
    }

    /**
     * Dispatches the wrapped runnable on the underlying scheduler after some delay.
     */
    final class DelayedDispatch implements Runnable {
        private final ScheduledRunnable task;

        DelayedDispatch(ScheduledRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Runs on delayScheduler when the delay expires. The executor submission's disposable
            // goes to secondDisposable so a later dispose can reach it.
            task.secondDisposable.replaceResource(scheduleDirectNow(task));
        }
    }

    /**
     * 将任务放入队列，按顺序在 executor 上执行，并提供取消的方法。
     */
    public static final class ExecutorWorker extends Worker implements Runnable {
        final Executor executor;

        /**
         * Multi-producer queue: any thread may offer through scheduleDirect, while the single
         * active drain loop polls.
         */
        final MpscLinkedQueue<Runnable> queue;

        volatile   boolean disposed;  //是否已取消

        final boolean interruptible;

        /**
         * Counts offers not yet accounted for by the drain loop. The caller that raises it from 0
         * starts the loop, and the loop exits when it brings the count back to 0.
         */
        final AtomicInteger wip = new AtomicInteger();

        /**
         * Holds interruptible tasks and delayed-stage tasks so that worker dispose can cancel
         * them; each removes itself from here when it completes.
         */
        final CompositeDisposable tasks = new CompositeDisposable();  //已提交的任务

        public ExecutorWorker(Executor executor, boolean interruptible) {
            this.executor = executor;
            this.queue = new MpscLinkedQueue<Runnable>();
            this.interruptible = interruptible;
        }

        @Override
        public Disposable scheduleDirect(Runnable run) {

            // After dispose, new work is refused with EmptyDisposable rather than queued.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            run = RxJavaPlugins.onSchedule(run);

            Runnable task;
            Disposable disposable;

            // Only interruptible tasks join tasks, so worker dispose interrupts them. Queued
            // cancellable tasks are dropped when the drain loop or dispose clears the queue.
            if (interruptible) {
                InterruptibleRunnable interruptibleRunnable = new InterruptibleRunnable(run, tasks);
                task = interruptibleRunnable;
                disposable = interruptibleRunnable;
                tasks.add(interruptibleRunnable);
            } else {
                CancellableRunnable cancellableRunnable = new CancellableRunnable(run);
                task = cancellableRunnable;
                disposable = cancellableRunnable;
            }

            queue.offer(task);
            //只有第一个任务启动消费循环
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException t) {
                    // A rejected start marks the whole worker disposed and drops the queued tasks,
                    // since no loop is running to drain them.
                    disposed = true;
                    queue.clear();
                    RxJavaPlugins.onError(t);
                    return EmptyDisposable.INSTANCE;
                }
            }

            return disposable;
        }

        @Override
        public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
            // A zero or negative delay skips the timer stage and queues the task at once.
            if (delay <= 0L) {
                return scheduleDirect(run);
            }

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            AtomicDisposable timed = new AtomicDisposable();  //延迟阶段的任务
            // mar starts out wrapping timed, so disposing it during the delay reaches the timer.
            // DelayedTask later passes the queued task's disposable to mar.replaceResource.
            AtomicDisposable mar = new AtomicDisposable(timed);  //返回给调用方的取消句柄

            run = RxJavaPlugins.onSchedule(run);

            DelayedTask delayedTask = new DelayedTask(mar, run);

            // The task is registered in tasks before it is armed, so worker dispose covers the
            // pending delay as soon as scheduling begins.
            io.reactivex.internal.schedulers.ScheduledRunnable d = new io.reactivex.internal.schedulers.ScheduledRunnable(delayedTask, tasks);
            tasks.add(d);

            //这里判断是否为 ScheduledExecutorService
            if (executor instanceof ScheduledExecutorService) {
                try {
                    // The cast to Callable selects the schedule overload whose Future is stored
                    // through setFuture, giving cancellation.
                    Future<?> future = ((ScheduledExecutorService)executor).schedule((Callable)d, delay, unit);
                    d.setFuture(future);
                } catch (RejectedExecutionException ex) {
                    disposed = true;
                    RxJavaPlugins.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            } else {
                // Without scheduling support, the timer runs on delayScheduler. DisposeOnCancel
                // wraps that timer's disposable as the Future that d cancels.
                Disposable directly = delayScheduler.scheduleDirect(d, delay, unit);
                d.setFuture(new DisposeOnCancel(directly));
            }

            timed.replaceResource(d);

            return mar;
        }

        @Override
        public void run() {
            // missed starts at 1 for the signal that started this loop. Each pass subtracts what
            // it has accounted for, and a non-zero result means more tasks were offered meanwhile,
            // so the loop drains again.
            int missed = 1;

            final MpscLinkedQueue<Runnable> q = queue;

            for (;;) {
                // Disposal is checked before, between and after tasks. A dispose from any thread
                // therefore stops work once the current task returns, and the remaining queue is
                // dropped.
                if (disposed) {
                    q.clear();
                    return;
                }

                for (;;) {
                    Runnable run = q.poll();
                    if (run == null) {
                        break;
                    }

                    run.run();

                    if (disposed) {
                        q.clear();
                        return;
                    }
                }

                if (disposed) {
                    q.clear();
                    return;
                }

                missed = wip.addAndGet(-missed);    //处理期间没有新任务时退出
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                // Set before tasks are cancelled so a running drain loop sees it and stops. The
                // wip increment below also keeps a racing scheduleDirect from starting a new loop.
                disposed = true;
                tasks.dispose();   //取消所有已提交的任务
                if (wip.getAndIncrement() == 0) {  //没有正在运行的消费循环时由这里清空队列
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        /**
         * 一种 Runnable 扩展了 AtomicInteger 并包装了一个真实的 Runnable，可在执行前取消或在执行中中断。
         * 状态：0 未开始，1 执行中，2 已结束，3 中断中，4 已取消
         */
        static final class InterruptibleRunnable extends AtomicInteger implements Runnable, Disposable {
            final Runnable delegate;
            /** Hold onto the current thread that runs the task. */
            volatile Thread runner;

            final DisposableContainer parent;

            InterruptibleRunnable(Runnable delegate, DisposableContainer parent) {
                this.delegate = delegate;
                this.parent = parent;
            }

            @Override
            public void run() {
                if (get() != 0) {  //已开始、已结束或已取消
                    return;
                }

                // runner is published before the state change, so a dispose that sees state 1 can
                // find the thread to interrupt.
                runner = Thread.currentThread();

                if (compareAndSet(0, 1)) {  //运行中此时状态已修改为1
                    try {
                        delegate.run();
                    } finally {
                        runner = null;
                        // If the change from 1 to 2 fails, dispose has moved the state to 3 and is
                        // interrupting. The loop waits for state 4 before clearing the interrupt
                        // flag, so the interrupt cannot land on a later task run on this thread.
                        if (!compareAndSet(1, 2)) {
                            //正在被中断，等待中断完成
                            while (get() == 3) {
                                Thread.yield();
                            }

                            //清除中断标志，避免影响该线程后续的任务
                            Thread.interrupted();
                        } else {
                            // Normal completion removes the task here; the cancel paths in dispose
                            // do their own removal.
                            removeFromParent();
                        }
                    }
                } else {
                    // The task lost the race to dispose, so the stored thread is dropped without
                    // running the delegate.
                    runner = null;
                }
            }

            /**
             * Remove this task from the parent so that
             * it doesn't keep growing and leak memory.
             */
            void removeFromParent() {
                DisposableContainer p = parent;
                if (p != null) {
                    p.delete(this);
                }
            }

            @Override
            public boolean isDisposed() {
                return get() >= 2;   //执行完或取消执行
            }

            @Override
            public void dispose() {
                // Retries because the state can change between get and compareAndSet. For example,
                // if the task starts (0 to 1), the change from 0 to 4 fails and the next pass
                // takes the interrupt branch.
                for (;;) {
                    int state = get();
                    if (state >= 2) {  //已结束或已取消
                        return;
                    } else if (state == 0) {  //尚未开始执行
                        if (compareAndSet(0, 4)) {
                            removeFromParent();
                            return;
                        }
                    } else {  //正在执行，中断执行线程
                        // Moving to 3 before interrupting makes run's finally block wait; the
                        // later set(4) releases that wait.
                        if (compareAndSet(1, 3)) {
                            Thread t = runner;
                            if (t != null) {
                                t.interrupt();
                                runner = null;
                            }
                            set(4);
                            removeFromParent();
                            return;
                        }
                    }
                }
            }
        }

        final class DelayedTask implements Runnable {
            private final AtomicDisposable sequential;
            private final Runnable task;

            DelayedTask(AtomicDisposable mar, Runnable task) {
                this.sequential = mar;
                this.task = task;
            }

            @Override
            public void run() {
                sequential.replaceResource(scheduleDirect(task));  //延迟结束后放入队列执行
            }
        }

        /**
         * The flag only prevents a run that has not started, since dispose during a run does not
         * stop it. The flag is also set after running, so isDisposed reports true once the task
         * finishes.
         */
        static final class CancellableRunnable extends AtomicBoolean implements Runnable, Disposable {
            final Runnable delegate;

            CancellableRunnable(Runnable delegate) {
                this.delegate = delegate;
            }

            @Override
            public void run() {
                if (get()) {
                    return;
                }

                try {
                    delegate.run();
                } finally {
                    lazySet(true);
                }
            }

            @Override
            public boolean isDisposed() {
                return get();
            }

            @Override
            public void dispose() {
                lazySet(true);
            }
        }
    }

}
