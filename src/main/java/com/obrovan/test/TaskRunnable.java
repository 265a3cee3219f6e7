/*
 * When run, reads the scheduler's target and payload, wraps them in an ExecutableTask and submits
 * it to the scheduler's executor.
 */
package com.obrovan.test;

class TaskRunnable implements Runnable {
    final TaskScheduler dispatcher;

    TaskRunnable(TaskScheduler dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ExecutableTask task = new ExecutableTask(dispatcher.target, dispatcher.payload);
        dispatcher.executor.execute(task);
    }
}
