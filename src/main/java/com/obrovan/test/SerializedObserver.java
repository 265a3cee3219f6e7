/*
 * Serialises calls into a downstream Observer so that only one thread emits at a time. The thread
 * that finds done false emits directly, while calls that arrive meanwhile are queued and later
 * replayed by that thread in drainQueue. Once a completion or error is accepted, terminated makes
 * later events return early. delayError decides whether a late error waits behind queued items or
 * is placed ahead of them.
 */
package com.obrovan.test;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    final boolean delayError;
    Disposable upstream;
    /**
     * True while some thread holds the emitter role. Guarded by this object's lock.
     */
    boolean done;
    /**
     * Events that arrived while another thread was emitting, or null when none are pending.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so that a cheap check outside the lock can drop events once a terminal event is
     * accepted.
     */
    volatile boolean terminated;

    public SerializedObserver(Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // DisposableHelper.validate rejects a second subscription when upstream is already set.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            // The downstream receives this wrapper, so its dispose reaches the upstream.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item disposes the upstream and becomes an error.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed" +
                    " in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is emitting, so the item is queued for that thread to deliver.
            if (done) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                NotificationLite.next(t);
                q.add(t);
                return;
            }
            // This thread takes the emitter role and emits outside the lock.
            done = true;
        }
        downstream.onNext(t);
        drainQueue();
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
     * Repeatedly takes the whole queue under the lock and replays it. When the queue is empty it
     * releases the emitter role. When accept delivers a terminal event it returns at once, leaving
     * done true so nothing else is emitted.
     */
    void drainQueue() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    done = false;
                    break;
                }
                queue = null;
            }
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (done) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                // The completion is queued behind pending items and delivered when the emitting
                // thread drains.
                q.add(NotificationLite.complete());
                return;
            }
            // Both flags are set before the lock is released, so later calls return without
            // emitting.
            terminated = true;
            done = true;
        }
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            // Errors after termination go to the RxJavaPlugins global handler instead of the
            // downstream.
            RxJavaPlugins.onError(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (terminated) {
                    reportError = true;
                } else {
                    if (done) {
                        // Terminated is set at once so that events after this error are dropped.
                        terminated = true;

                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<>(4);
                            queue = q;
                        }

                        Object err = NotificationLite.error(t);
                        // With delayError the error waits behind queued items. Otherwise it goes
                        // into the first slot, so drainQueue reaches it first and stops.
                        if (delayError) {
                            q.add(err);
                        } else {
                            q.setFirst(err);
                        }
                        return;
                    }
                    terminated = true;
                    done = true;
                    reportError = false;
                }
            }
            if (reportError) {
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }
    }
}
