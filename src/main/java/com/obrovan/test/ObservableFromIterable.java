/*
 * Emits an Iterable's elements to an Observer. Elements are pushed in a loop, or pulled by the
 * downstream when it has agreed to synchronous fusion. subscribeActual gets the iterator and calls
 * hasNext before subscribing, so iterator failures, hasNext failures and empty sources all end
 * through EmptyDisposable without creating a disposable. IterableDisposable holds the iterator and
 * its flags: drain pushes elements when not fused, and poll reads them on demand when fused.
 */
package com.obrovan.test;

import java.util.Iterator;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicQueueDisposable;

/**
 * 从 Iterable 创建数据源，依次发射其中的元素
 *
 * @param <T> the element type
 */
public final class ObservableFromIterable<T> extends Observable<T> {

    final Iterable<? extends T> source;

    public ObservableFromIterable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Iterator<? extends T> it;

        try {
            it = source.iterator();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        boolean b;
        try {
            b = it.hasNext();  //判断集合是否为空
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        if (!b) {  //集合为空，直接结束
            EmptyDisposable.complete(observer);
            return;
        }

        IterableDisposable<T> d = new IterableDisposable<>(observer, it);
        observer.onSubscribe(d);
        if (!d.fused) {  //未融合时由这里主动发射
            d.drain();
        }
    }

    static final class IterableDisposable<T> extends BasicQueueDisposable<T> {

        final Iterator<? extends T> iterator;
        final Observer<? super T> downstream;

        volatile   boolean disposed;

        /**
         * Plain fields set by requestFusion and poll; only disposed is volatile.
         */
        boolean fused;
        boolean empty;
        boolean started;

        IterableDisposable(Observer<? super T> actual, Iterator<? extends T> iterator) {
            this.downstream = actual;
            this.iterator = iterator;
        }

        @Override
        public int requestFusion(int requestedMode) {
            if ((requestedMode & 1) != 0) {   //请求同步融合
                fused = true;
                return 1;
            }
            return 0;  //不支持其它融合模式
        }

        @Override
        public T poll() {  //同步融合模式下由下游主动拉取
            // started avoids calling hasNext before the first element, because subscribeActual has
            // already seen it return true. Later calls check hasNext and set empty once the
            // iterator is exhausted. For example, with [a, b], poll returns a, then b, then null
            // with empty set to true.
            if (empty) {
                return null;
            }
            else if (started) {  //第二次才会执行
                if (!iterator.hasNext()) {
                    empty = true;
                    return null;
                }
            } else {
                started = true;
            }

            T v = iterator.next();  //v 可能是第一个有效值或下一个值。客户端在 empty 为 true 之前重复调用将始终获得一个有效值。
            ObjectHelper.requireNonNull(v, "The iterator returned a null value");
            return v;
        }

        @Override
        public boolean isEmpty() {
            return empty;
        }

        @Override
        public void clear() {
            empty = true;
        }

        @Override
        public void dispose() {  //标记为已取消
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        //依次发射所有元素，取消后立即返回
        void drain() {
            // drain runs only after hasNext was true, so the first next is valid. Disposal is
            // checked before each next and after each onNext, so a dispose made inside onNext
            // stops emission and onComplete is not sent.
            for (;;) {
                if (isDisposed()) {
                    return;
                }

                T t;
                try {
                    t = iterator.next();
                    // A null element is caught as an exception and delivered through onError
                    // instead of being passed to onNext.
                    ObjectHelper.requireNonNull(t, "The iterator returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }

                downstream.onNext(t);
                if (isDisposed()) {
                    return;
                }

                try {
                    if (!iterator.hasNext()) {  //没有更多元素
                        break;
                    }
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }
            }

            // Checked again so that a dispose arriving after the last onNext suppresses
            // onComplete.
            if (!isDisposed()) {
                downstream.onComplete();
            }
        }
    }
}
