/*
 * Shifts each item and the completion signal of a source later by a fixed delay, running each one
 * as a task on a Scheduler worker created per subscriber. DelayObserver receives upstream signals
 * and turns each into a scheduled task, and the task later calls the downstream observer. An error
 * is delayed only when delayError is set, and the worker is disposed once a terminal task has run.
 */
package com.obrovan.test;

import java.util.concurrent.TimeUnit;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 延迟发射Observable的数据项，延时通过Scheduler的Worker执行
 */
public final class DelayObservable<T> extends SourceWrapper<T, T> {

  final long delay;
  final TimeUnit unit;
  final Scheduler scheduler;
  final boolean delayError;

  public DelayObservable(
      ObservableSource<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
    super(source);
    this.delay = delay;
    this.unit = unit;
    this.scheduler = scheduler;
    this.delayError = delayError;
  }

  /**
   * Each subscription gets its own worker, so disposing one subscriber's worker cancels only that
   * subscriber's pending tasks.
   */
  @Override
  public void subscribeActual(Observer<? super T> s) {
    // delayError 为 false 时用 SerializedObserver 包装下游
    Observer<? super T> observer = delayError ? s : new SerializedObserver<>(s);

    //直到消费者订阅的时候，建立Scheduler Worker延迟执行
    Scheduler.Worker w = scheduler.createWorker();

    source.subscribe(new DelayObserver<>(observer, delay, unit, w, delayError));
  }

  /** 延迟包装Observer */
  static final class DelayObserver<T> implements Observer<T>, Disposable {

    final Observer<? super T> downstream;
    final long delay;
    final TimeUnit unit;
    final Scheduler.Worker worker;
    final boolean delayError;

    Disposable upstream;

    DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
      this.downstream = actual;
      this.delay = delay;
      this.unit = unit;
      this.worker = worker;
      this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable s) {
      // validate refuses a second onSubscribe once upstream is set, so downstream.onSubscribe is
      // called at most once.
      if (DisposableHelper.validate(this.upstream, s)) {
        this.upstream = s;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void dispose() {
      // Disposing the worker drops tasks still waiting out their delay, so nothing more reaches
      // downstream after dispose.
      upstream.dispose();
      worker.dispose();
    }

    @Override
    public boolean isDisposed() {
      // Reports only the worker's state, which also becomes true after a terminal task disposes
      // the worker.
      return worker.isDisposed();
    }

    @Override
    public void onNext(T t) {
      // Each item gets its own task with the same delay; with a 2 s delay, items arriving at 0 s
      // and 1 s reach downstream at about 2 s and 3 s.
      worker.schedule(new OnNextTask(t), delay, unit);
    }

    /**
     * With a delay of 0 the error task can run before item tasks that are still waiting, so
     * downstream may see the error without those items.
     */
    @Override
    public void onError(final Throwable t) {
      // 只有 delayError 为 true 时错误才延迟
      worker.schedule(new OnErrorTask(t), delayError ? delay : 0, unit);
    }

    @Override
    public void onComplete() {
      worker.schedule(new OnCompleteTask(), delay, unit);
    }

    final class OnNextTask implements Runnable {
      private final T value;

      OnNextTask(T value) {
        this.value = value;
      }

      @Override
      public void run() {
        downstream.onNext(value);
      }
    }

    final class OnErrorTask implements Runnable {
      private final Throwable e;

      OnErrorTask(Throwable e) {
        this.e = e;
      }

      @Override
      public void run() {
        try {
          downstream.onError(e);
        } finally {
          worker.dispose();
        }
      }

    }

    final class OnCompleteTask implements Runnable {
      @Override
      public void run() {
        try {
          downstream.onComplete();
        } finally {
          worker.dispose();
        }
      }
    }
  }
}
