package com.obrovan.test;

import org.reactivestreams.Publisher;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.ScalarSubscription;

import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public final class ScalarFlatMaps {

    /**
     * Mapping is deferred; mapper runs once per subscription, not here. The result passes through
     * the onAssembly hook.
     */
    @SuppressWarnings("unchecked")
    public static <T, U> Flowable<U> scalarFlatMap(T value,
                                                                             Function<? super T, ? extends Publisher<? extends U>> mapper) {
        ScalarFlatMapPublisher<T, U> scalarFlatMapPublisher = new ScalarFlatMapPublisher<T, U>(value, mapper);
        return RxJavaPlugins.onAssembly((Flowable<U>)scalarFlatMapPublisher);
    }

    /**
     * Tries to subscribe to the source if it is a {@link Callable} with a scalar
     * result and maps that value to a new Publisher via the given mapper and then tries to
     * subscribe to that Publisher if it is again a {@link Callable} with a scalar result.
     * <p>If any of the callable steps fail, no subscription happens and the {@link EmptySubscription#error(Throwable, Subscriber)} method
     * is called to emit the error.
     * @param <T> the source element type
     * @param <R> the target element type
     * @param source the source to subscribe to first
     * @param subscriber the subscriber that will be <em>eventually</em> consuming the sequence
     * @param mapper the function that gives a Publisher for a scalar source's value
     * @return true if the processing has terminated due to a scalar-callable
     * reaching the end or failing in any direction. false indicates that a regular subscription
     * is required.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T, R> boolean tryScalarFlatMap(Publisher<T> source,
                                                  Subscriber<? super R> subscriber,
                                                  Function<? super T, ? extends Publisher<? extends R>> mapper) {
        // A non-Callable source returns false, and the caller must subscribe normally.
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                // Fatal errors are rethrown; all others reach the subscriber as onError.
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }

            // A null from call() means an empty source: the subscriber completes and mapper is
            // never called.
            if (t == null) {
                EmptySubscription.complete(subscriber);
                return true;
            }

            Publisher<? extends R> p;

            try {
                // A null Publisher from mapper becomes a NullPointerException delivered through
                // onError.
                p = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }

            // An inner Callable is evaluated synchronously and emitted through ScalarSubscription
            // without a real subscription. null again means empty.
            if (p instanceof Callable) {
                R v;

                try {
                    v = ((Callable<R>)p).call();
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    EmptySubscription.error(exc, subscriber);
                    return true;
                }

                if (v == null) {
                    EmptySubscription.complete(subscriber);
                    return true;
                }

                subscriber.onSubscribe(new ScalarSubscription<R>(subscriber, v));
            } else {
                p.subscribe(subscriber);
            }
            // true on every path once the source is Callable, failures included, so the caller
            // must not subscribe again.
            return true;
        }
        return false;
    }

    /**
     * mapper runs on each subscribe, so every subscriber gets its own inner Publisher.
     */
    static final class ScalarFlatMapPublisher<T, R> extends Flowable<R> {

        final T value;

        final Function<? super T, ? extends Publisher<? extends R>> mapper;

        ScalarFlatMapPublisher(T value, Function<? super T, ? extends Publisher<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void subscribeActual(Subscriber<? super R> subscriber) {
            Publisher<? extends R> p;

            try {
                p = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                EmptySubscription.error(ex, subscriber);
                return;
            }

            if (p instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)p).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptySubscription.error(ex, subscriber);
                    return;
                }

                if (u == null) {
                    EmptySubscription.complete(subscriber);
                    return;
                }
                subscriber.onSubscribe(new ScalarSubscription<R>(subscriber, u));
            } else {
                p.subscribe(subscriber);
            }
        }
    }

}
