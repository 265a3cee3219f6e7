/*
 * Presents an RxJava Observable as a Flowable by wrapping each subscriber in an adapter that
 * passes every signal through unchanged and acts as its own Subscription. Requested amounts are
 * ignored, so items flow as fast as the Observable emits them whatever the demand; cancel disposes
 * the upstream.
 */
package com.obrovan.test;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 将RxObservable转成ReactiveSource
 */
public final class ObservableToReactiveSource<T> extends Flowable<T> {

    private final Observable<T> source;

    public ObservableToReactiveSource(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // One adapter per subscriber, and subscribing to the source starts right away.
        source.subscribe(new SingleToFlowableSubscriber<T>(subscriber));
    }

    static final class SingleToFlowableSubscriber<T> implements Observer<T>, Subscription {

        final Subscriber<? super T> downstream;

        Disposable upstream;

        SingleToFlowableSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void request(long n) {
            // 忽略请求数量
        }

        @Override
        public void cancel() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            // The adapter stores the upstream before handing itself down, since the downstream may
            // call cancel from inside onSubscribe.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
