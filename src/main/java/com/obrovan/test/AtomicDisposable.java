package com.obrovan.test;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one jb2 in an atomic reference. Every operation delegates to zb2.
 */
public final class AtomicDisposable extends AtomicReference<jb2> implements jb2 {


    public AtomicDisposable() {
        super();
    }

    public AtomicDisposable(jb2 initialValue) {
        lazySet(initialValue);
    }

    public boolean replaceResource(jb2 value) {
        return zb2.c(this, value);
    }

    public boolean setResource(jb2 value) {
        return zb2.h(this, value);
    }

    @Override
    public void d() {
        zb2.a(this);
    }

    @Override
    public boolean e() {
        return zb2.b(get());
    }
}
