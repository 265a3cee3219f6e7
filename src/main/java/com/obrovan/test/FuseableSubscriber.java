/*
 * Base for RxJava operators that sit between an upstream source and a downstream Observer, and
 * that present themselves downstream as a DisposableSubscriber of results. onSubscribe records the
 * upstream and keeps it as queue when it is also a DisposableSubscriber. It then hands itself
 * downstream. The done flag lets each terminal event through only once.
 */
package com.obrovan.test;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class FuseableSubscriber<T, R> implements Observer<T>, DisposableSubscriber<R> {
    protected final Observer<? super R> downstream;
    protected Disposable upstream;
    protected DisposableSubscriber<T> queue;
    protected boolean done;
    protected int sourceMode;
    public FuseableSubscriber(Observer<? super R> downstream) {
        this.downstream = downstream;
    }
    @Override
    public void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // validate rejects a null or second subscription, so upstream is set at most once.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof DisposableSubscriber) {
                this.queue = (DisposableSubscriber<T>) s;
            }

            // Subclasses may return false to stop before the downstream sees onSubscribe.
            if (beforeDownstream()) {

                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }
    protected boolean beforeDownstream() {
        return true;
    }

    protected void afterDownstream() {
        // default is no-op
    }
    /**
     * queue is null unless upstream was a DisposableSubscriber, so clear and isEmpty depend on
     * that.
     */
    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    /**
     * Fatal errors are rethrown. Otherwise upstream is disposed before onError, so no more items
     * arrive.
     */
    protected final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }
    protected final int requestFusion(int mode) {
        DisposableSubscriber<T> qs = queue;
        if (qs != null) {
            // Delegates only when bit 4 is clear. Mode 3 gives 3 & 4 = 0 and asks the queue; mode
            // 6 gives 4 and returns 0.
            if ((mode & 4) == 0) {
                int m = qs.getSpanIndex(mode);
                if (m != 0) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return 0;
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }
}
