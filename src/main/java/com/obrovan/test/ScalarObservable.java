package com.obrovan.test;

public final class ScalarObservable<T> extends ra2<T>
    implements jc2<T> {

    private final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    /**
     * Each subscriber gets its own ge2.a, handed to observer.b before run() is called.
     */
    @Override
    protected void S(wa2<? super T> observer) {
        ge2.a<T> scalarDisposable = new ge2.a<>(observer, value);
        observer.b(scalarDisposable);
        scalarDisposable.run();
    }
}
