/*
 * Tracks a set of RxJava disposables so they can be disposed together. add, delete and remove
 * change a lazily created hash set under this object's lock. dispose and clear detach the whole
 * set under the lock and dispose its members outside it. After dispose, new entries are disposed
 * at once instead of stored; after clear, the container keeps accepting them.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * A disposable container that can hold onto multiple other Disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first add and set back to null by dispose and clear; guarded by this object's
     * monitor.
     */
    OpenHashSet<Disposable> disposables;

    /**
     * Volatile so the unlocked fast-path checks see a dispose made on another thread; each check
     * is repeated inside the lock before acting.
     */
    volatile boolean disposed;

    @Override
    public boolean remove(Disposable d) {
        // Disposes d only if it was actually held, so removing an unknown or already removed
        // disposable leaves it untouched and returns false.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposable is null");

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached when the container is already disposed; the incoming disposable is disposed here
        // so it is not left running untracked.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            if (set != null && set.remove(d)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        final OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;

            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }


    /**
     * Dispose all and make this CompositeDisposable empty again.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        final OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] array = set.toArray();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors rethrow at once; others are collected so the remaining members
                    // still get disposed. For example, if two of three members throw, the result
                    // is one CompositeException holding both errors, while a single error is
                    // rethrown alone through wrapOrThrow.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
