/*
 * Runs tasks one at a time on a single background thread, created on the first enqueue and, when
 * an idle timeout is set, torn down after that many seconds without work. Around each task the
 * worker sends message 0 before and message 1 after execute to a handler on the main looper.
 * enqueueDelayed posts a DelayedTask to that handler after the delay. The processor lock guards
 * worker creation and teardown, so a task enqueued during teardown either lands in the old queue
 * before its emptiness check or starts a new worker.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PackageProcessor {
    private Handler handler = null;
    private final boolean daemon;
    private volatile boolean stopped = false;
    private volatile IProcessorTask currentTask;
    private WorkerThread worker;
    /**
     * Seconds; zero or less means the worker never stops for idleness.
     */
    private int idleTimeout = 0;

    public PackageProcessor(final boolean daemon) {
        this(daemon, 0);
    }

    public PackageProcessor(final boolean daemon, final int sec) {
        handler = new ProcessorHandler(this, Looper.getMainLooper());
        this.daemon = daemon;
        this.idleTimeout = sec;
    }

    private synchronized void resetWorker() {
        worker = null;
        // Called from the worker under the processor lock; enqueue then sees worker null and
        // starts a fresh thread.
        stopped = true;
    }

    public synchronized void enqueue(IProcessorTask task) {
        if (worker == null) {
            worker = new WorkerThread();
            worker.setDaemon(daemon);
            // Cleared before start so the new worker's loop runs even though an earlier teardown
            // set stopped.
            stopped = false;
            worker.start();
        }
        worker.enqueue(task);
    }

    public void enqueueDelayed(IProcessorTask task, final long delay) {
        handler.postDelayed(new DelayedTask(this, task), delay);
    }

    private class WorkerThread extends Thread {
        private final LinkedBlockingQueue<IProcessorTask> queue = new LinkedBlockingQueue<>();

        public WorkerThread() {
            super("PackageProcessor");
        }

        public void enqueue(IProcessorTask task) {
            queue.add(task);
        }

        @Override
        public void run() {
            // Without an idle timeout the worker waits for tasks indefinitely; with one it stops when idle.
            long timeout = Long.MAX_VALUE;
            if (idleTimeout > 0) {
                timeout = idleTimeout;
            }
            while (!stopped) {
                try {
                    IProcessorTask task = queue.poll(timeout, TimeUnit.SECONDS);
                    // Set to null after an idle poll, so it only names a task while one has been
                    // taken from the queue.
                    currentTask = task;
                    if (task != null) {
                        Message message = handler.obtainMessage(0, task);
                        handler.sendMessage(message);
                        task.execute();
                        message = handler.obtainMessage(1, task);
                        handler.sendMessage(message);
                    } else if (idleTimeout > 0) {
                        synchronized (PackageProcessor.this) {
                            // Rechecked under the lock enqueue holds, so a task added after poll
                            // timed out keeps this worker alive instead of being left in a dead
                            // queue.
                            if (queue.isEmpty()) {
                                resetWorker();
                                break;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Failures are reported and the loop goes on with the next task; a task whose
                    // execute throws never gets its message 1.
                    ErrorReporter.report(e);
                } catch (RuntimeException e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    public abstract static class IProcessorTask {
        public void onStart() {
        }

        public abstract void execute();

        public void onFinish() {
        }
    }
}
