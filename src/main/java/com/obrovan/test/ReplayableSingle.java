package com.obrovan.test;

public abstract class ReplayableSingle<T> extends RxObservable<T> implements Observer<T> {
    /**
     * Returns itself when already wrapped, so repeated calls never nest wrappers.
     */
    public final ReplayableSingle<T> toReplayable() {
        if (this instanceof ReplayableSingleWrapper) {
            return this;
        }
        return new ReplayableSingleWrapper<>(this);
    }
}
