/*
 * Observable that is also an Observer. toReplayable wraps it in ReplayableSingleWrapper unless it
 * is one already, so wrappers never stack.
 */
package com.obrovan.test;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class ReplayableSingle<T> extends Observable<T> implements Observer<T> {
    public final ReplayableSingle<T> toReplayable() {
        if (this instanceof ReplayableSingleWrapper) {
            return this;
        }
        return new ReplayableSingleWrapper<>(this);
    }
}
