/*
 * Runnable that hands a task to PackageProcessor.enqueue when it runs, so the task waits for its
 * delay before it joins the queue.
 */
package com.obrovan.test;

/** Posted by PackageProcessor.enqueueDelayed: when it runs, the task joins the processor's queue. */
class DelayedTask implements Runnable {
    private final PackageProcessor processor;
    private final PackageProcessor.IProcessorTask task;

    DelayedTask(PackageProcessor processor, PackageProcessor.IProcessorTask task) {
        this.processor = processor;
        this.task = task;
    }

    @Override
    public void run() {
        processor.enqueue(task);
    }
}
