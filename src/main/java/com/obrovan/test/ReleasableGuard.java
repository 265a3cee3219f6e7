/*
 * Guard that records whether something has been released; throwIfReleased throws
 * IllegalStateException once it has. The private constructor makes Impl the only subclass, created
 * through create. The flag is volatile, so a release set on one thread is seen by checks on
 * another.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

public abstract class ReleasableGuard {

    private ReleasableGuard() {
    }

    @NonNull
    public static ReleasableGuard create() {
        return new Impl();
    }

    /**
     * Package-private, so only code in this package can change the flag. Passing false makes the
     * guard usable again.
     */
    abstract void setReleased(boolean released);

    public abstract void throwIfReleased();

    private static class Impl extends ReleasableGuard {
        private volatile boolean released;

        Impl() {
            super();
        }

        @Override // ReleasableGuard
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override // ReleasableGuard
        public void throwIfReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
