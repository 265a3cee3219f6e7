/*
 * An Observable that emits 0, 1, 2 and so on, first after the initial delay and then once per
 * period on the given scheduler, and never completes. Each subscriber gets its own TimerObserver.
 * The observer is handed downstream first and then given the scheduled task as its resource, so
 * disposing it cancels the schedule.
 */
package com.obrovan.test;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TimerSingle extends Observable<Long> {
    final Scheduler scheduler;
    final TimeUnit unit;
    final long delay;
    final long period;

    public TimerSingle(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.delay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super Long> observer) {

        TimerObserver timerObserver = new TimerObserver(observer);

        // Passed down before anything is scheduled so the subscriber can dispose early;
        // setResource then disposes the new task at once if that already happened.
        observer.onSubscribe(timerObserver);

        Scheduler scheduler2 = this.scheduler;
        // WorkerOnlyScheduler 通过 Worker 周期调度，其余调度器直接调度
        if (scheduler2 instanceof TrampolineScheduler) {
            // For the trampoline scheduler, the worker itself becomes the resource, so disposing
            // the observer disposes the worker and its periodic task.
            Scheduler.Worker worker = scheduler2.createWorker();
            timerObserver.setResource(worker);
            worker.schedulePeriodically(timerObserver, delay, period, unit);
        } else {
            Disposable d = scheduler2.schedulePeriodicallyDirect(timerObserver, delay, period, unit);
            timerObserver.setResource(d);
        }
    }

    static final class TimerObserver extends AtomicReference<Disposable> implements Disposable, Runnable {
        final Observer<? super Long> downstream;

        /**
         * Read and increased only in run, so emissions start at 0 and go up by one per tick.
         */
        long count;

        TimerObserver(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        public void setResource(Disposable d) {
            // setOnce accepts only one resource; if the observer was already disposed, the
            // incoming task is disposed at once.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void run() {
            // Ticks that still run after dispose emit nothing.
            if (get() != DisposableHelper.DISPOSED) {
                downstream.onNext(count++);
            }
        }
    }
}
