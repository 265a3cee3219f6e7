/*
 * Combines several sources by index. The coordinator waits until each source has supplied one
 * item, passes those items as an array to the zipper, emits the result and starts the next round.
 * S gathers the sources from the array or the iterable, then ZipCoordinator creates one
 * ZipInnerSubscriber per source. Each inner queues its items and calls drain, and the
 * coordinator's AtomicInteger lets only one caller run the drain loop at a time. delayErrors
 * decides whether a source's error ends the zip at once or only after that source's queued items
 * are used.
 */
package com.obrovan.test;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class ZipPublisher<T, R> extends Observable<R> {
    final ua2<? extends T>[] sources;
    final Iterable<? extends ua2<? extends T>> sourcesIterable;
    final wb2<? super Object[], ? extends R> zipper;
    final boolean delayErrors;
    final int bufferSize;

    @Override
    public void S(wa2<? super R> s) {
        ua2<? extends T>[] sources = this.sources;
        int count;
        // With no array given, the iterable is copied into an array that starts with 8 slots and
        // grows by a quarter each time it fills, from 8 to 10 to 12; count then holds the number
        // actually stored.
        if (sources == null) {
            sources = new ua2[8];
            int c = 0;

            for (ua2<? extends T> p : this.sourcesIterable) {
                if (c == sources.length) {
                    ua2[] grown = new ua2[c + (c >> 2)];
                    System.arraycopy(sources, 0, grown, 0, c);
                    sources = grown;
                }
                sources[c++] = p;
            }

            count = c;
        } else {
            count = sources.length;
        }

        // With no sources at all, ac2.a receives the subscriber and no coordinator is created.
        if (count == 0) {
            ac2.a(s);
        } else {
            (new ZipPublisher.ZipCoordinator<T, R>(s, this.zipper, count, this.delayErrors)).subscribe(sources, this.bufferSize);
        }
    }

    public ZipPublisher(ua2<? extends T>[] sources, Iterable<? extends ua2<? extends T>> sourcesIterable, wb2<? super Object[], ? extends R> zipper, int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.zipper = zipper;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    /**
     * The inherited int counts pending drain requests; values holds at most one pending item per
     * source slot, where null means that source has not supplied its item this round.
     */
    static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {
        final wa2<? super R> downstream;
        final ZipPublisher.ZipInnerSubscriber<T, R>[] subscribers;
        final wb2<? super Object[], ? extends R> zipper;
        final T[] values;
        final boolean delayErrors;
        volatile boolean cancelled;

        ZipCoordinator(wa2<? super R> actual, wb2<? super Object[], ? extends R> zipper, int count, boolean delayError) {
            this.downstream = actual;
            this.zipper = zipper;
            this.subscribers = new ZipPublisher.ZipInnerSubscriber[count];
            Object[] array = new Object[count];
            this.values = (T[]) array;
            this.delayErrors = delayError;
        }

        void subscribe(ua2<? extends T>[] sources, int bufferSize) {
            ZipPublisher.ZipInnerSubscriber<T, R>[] inners = this.subscribers;
            int len = inners.length;

            int i;
            for (i = 0; i < len; ++i) {
                inners[i] = new ZipPublisher.ZipInnerSubscriber<>(this, bufferSize);
            }

            // The counter is reset before downstream.b receives the coordinator, and sources are
            // subscribed only afterwards, so disposing from within b stops the loop before any
            // source is subscribed.
            this.lazySet(0);
            this.downstream.b(this);

            for (i = 0; i < len && !this.cancelled; ++i) {
                sources[i].d(inners[i]);
            }

        }

        @Override
        public void d() {
            // Cancels at most once. If no drain is running, the queues are cleared here, and
            // because this increment is never undone, later drain calls never enter the loop;
            // otherwise the running drain sees cancelled and clears them itself.
            if (!this.cancelled) {
                this.cancelled = true;
                this.cancelInners();
                if (this.getAndIncrement() == 0) {
                    this.clear();
                }

            }
        }

        @Override
        public boolean e() {
            return this.cancelled;
        }

        void clear() {
            for (ZipPublisher.ZipInnerSubscriber<T, R> inner : this.subscribers) {
                inner.queue.clear();
            }

        }

        void cancelAll() {
            this.clear();
            this.cancelInners();
        }

        void cancelInners() {
            for (ZipPublisher.ZipInnerSubscriber<T, R> inner : this.subscribers) {
                inner.cancel();
            }

        }

        boolean checkTerminated(boolean d, boolean empty, wa2<? super R> s, boolean delayError, ZipPublisher.ZipInnerSubscriber<?, ?> inner) {
            Throwable ex;
            // Cancellation takes priority. A finished source ends the whole zip: with delayError
            // only once its queue is empty, reporting its error if there is one or else
            // completion; without it, an error ends the zip at once and completion waits for an
            // empty queue.
            if (this.cancelled) {
                this.cancelAll();
                return true;
            } else {
                if (d) {
                    if (delayError) {
                        if (empty) {
                            ex = inner.error;
                            this.cancelled = true;
                            this.cancelAll();
                            if (ex != null) {
                                s.a(ex);
                            } else {
                                s.onComplete();
                            }

                            return true;
                        }
                    } else {
                        ex = inner.error;
                        if (ex != null) {
                            this.cancelled = true;
                            this.cancelAll();
                            s.a(ex);
                            return true;
                        }

                        if (empty) {
                            this.cancelled = true;
                            this.cancelAll();
                            s.onComplete();
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        public void drain() {
            // Only the caller that moves the counter up from 0 runs the loop; other callers just
            // increment it and leave their work to the loop already running.
            if (this.getAndIncrement() == 0) {
                ZipPublisher.ZipInnerSubscriber<T, R>[] qs = this.subscribers;
                wa2<? super R> child = this.downstream;
                T[] values = this.values;
                boolean delayErrors = this.delayErrors;
                int missed = 1;

                while (true) {
                    int length = qs.length;
                    int emptyCount = 0;

                    for (int j = 0; j < length; ++j) {
                        ZipPublisher.ZipInnerSubscriber<T, R> inner = qs[j];
                        if (values[j] == null) {
                            // done is read before polling, so a source that was already done and
                            // then shows an empty queue cannot deliver another item for this slot.
                            boolean d = inner.done;
                            Object v = inner.queue.poll();
                            boolean empty = v == null;
                            if (this.checkTerminated(d, empty, child, delayErrors, inner)) {
                                return;
                            }

                            if (!empty) {
                                values[j] = (T) v;
                            } else {
                                ++emptyCount;
                            }
                        } else if (inner.done && !delayErrors) {
                            Throwable e = inner.error;
                            if (e != null) {
                                this.cancelled = true;
                                this.cancelAll();
                                child.a(e);
                                return;
                            }
                        }
                    }

                    // the zipper runs only once every source has delivered a value
                    if (emptyCount != 0) {
                        // Subtracting the handled count either releases the loop or repeats it:
                        // with missed 1 and two extra drain calls, the counter drops from 3 to 2,
                        // the loop runs again with missed 2, and 2 minus 2 gives 0 and exits.
                        missed = this.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        continue;
                    }

                    R v;
                    try {
                        // The zipper gets a copy, so clearing values after the emission cannot
                        // change the array it received.
                        v = this.zipper.apply(values.clone());
                        ec2.d(v, "The zipper returned a null value");
                    } catch (Throwable ex) {
                        ob2.b(ex);
                        this.cancelAll();
                        child.a(ex);
                        return;
                    }

                    // After an emission the loop starts over at once without touching the counter,
                    // and it leaves only through an empty slot or termination.
                    child.c(v);

                    Arrays.fill(values, null);
                }
            }

        }
    }

    /**
     * Per-source subscriber: c queues the item and drains, a and onComplete set done and drain,
     * and cancel hands the stored subscription to zb2.a.
     */
    static final class ZipInnerSubscriber<T, R> implements wa2<T> {
        final ZipPublisher.ZipCoordinator<T, R> parent;
        final ue2<T> queue;
        volatile boolean done;
        Throwable error;
        final AtomicReference<Disposable> subscription = new AtomicReference<>();

        ZipInnerSubscriber(ZipPublisher.ZipCoordinator<T, R> parent, int bufferSize) {
            this.parent = parent;
            this.queue = new ue2<>(bufferSize);
        }

        @Override
        public void b(Disposable s) {
            zb2.i(this.subscription, s);
        }

        @Override
        public void c(T t) {
            this.queue.offer(t);
            this.parent.drain();
        }

        @Override
        public void a(Throwable t) {
            // error is written before the volatile done flag, so a drain that reads done as true
            // also sees the error.
            this.error = t;
            this.done = true;
            this.parent.drain();
        }

        @Override
        public void onComplete() {
            this.done = true;
            this.parent.drain();
        }

        public void cancel() {
            zb2.a(this.subscription);
        }
    }
}
