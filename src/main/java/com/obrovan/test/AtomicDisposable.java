/*
 * Holds one swappable Disposable in an atomic reference and hands every change to
 * DisposableHelper, so a swap that races with dispose() does not leave the new resource
 * undisposed.
 */
package com.obrovan.test;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {


    public AtomicDisposable() {
        super();
    }

    public AtomicDisposable(Disposable initialValue) {
        lazySet(initialValue);
    }

    /**
     * Unlike setResource, the previous value is not disposed; once this holder is disposed, it
     * returns false and disposes value.
     */
    public boolean replaceResource(Disposable value) {
        return DisposableHelper.replace(this, value);
    }

    public boolean setResource(Disposable value) {
        return DisposableHelper.set(this, value);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
