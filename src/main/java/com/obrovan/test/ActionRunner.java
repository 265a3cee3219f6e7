package com.obrovan.test;

final class ActionRunner extends RunnableAction<ThrowingRunnable> {

    ActionRunner(ThrowingRunnable run) {
        super(run);
    }

    @Override
    protected void invokeAction(ThrowingRunnable action) {
        try {
            action.run();
        } catch (Throwable t) {
            // Any throwable from the action, checked ones included, is passed to
            // Exceptions.propagate and its result is thrown.
            throw Exceptions.propagate(t);
        }
    }
}
