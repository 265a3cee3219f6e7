/*
 * Adapts an RxJava Action to RunnableAction: invokeAction runs it and rethrows any Throwable
 * unchecked through Exceptions.propagate.
 */
package com.obrovan.test;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

final class ActionRunner extends RunnableAction<Action> {

    ActionRunner(Action run) {
        super(run);
    }

    @Override
    protected void invokeAction(Action action) {
        try {
            action.run();
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }
}
