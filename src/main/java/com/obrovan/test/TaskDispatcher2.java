/*
 * Routes Task objects to one of three places: a shared pool of five worker threads when the task
 * allows it, the main thread one at a time, or a queue drained in timed batches on the main
 * thread. submitInternal chooses the route; enqueue and dispatchBatch fill a single shared batch
 * list under the lock; the Handler callback runs that list and then asks for the next batch. Only
 * one batch is outstanding at a time, because dispatchBatch returns while dispatchingList is
 * non-empty.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskDispatcher2 {

    private static final Executor EXECUTOR = ThreadPoolFactory.createFixedThreadPool(5, "BlockCompleted");

    private static class MessageCallback implements Handler.Callback {

        /**
         * Runs on the main thread: tasks that can run inline go to the pool and the rest run here;
         * clearing the shared list afterwards lets dispatchBatch build the next batch.
         */
        private void runBatch(final ArrayList<Task> tasks) {
            for (Task t : tasks) {
                if (!tryRunInline(t)) {
                    t.run();
                }
            }
            tasks.clear();
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // A what of 1 carries a single task, and a what of 2 carries the shared batch
                // list.
                case 1:
                    Task t = (Task) message.obj;
                    t.run();
                    break;

                case 2:
                    runBatch((ArrayList<Task>) message.obj);
                    getInstance().dispatchBatch();
                    break;
            }
            return true;
        }
    }

    public static TaskDispatcher2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 入队
     */
    private void enqueue(final Task task) {
        synchronized (this.lock) {
            this.queue.offer(task);
        }
        this.dispatchBatch();
    }

    private static final class InstanceHolder {
        private static final TaskDispatcher2 INSTANCE = new TaskDispatcher2();
    }

    private TaskDispatcher2() {
    }

    private static boolean tryRunInline(final Task task) {
        if (task.canRunInline()) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
            return true;
        }
        return false;
    }

    private void sendToHandler(final Task task) {
        Handler mainHandler = this.handler;
        mainHandler.sendMessage(mainHandler.obtainMessage(1, task));
    }

    void submit(final Task task) {
        this.submitInternal(task, false);
    }

    void submitInternal(final Task task, boolean direct) {
        // A cancelled task is run at once on the caller's thread instead of being queued.
        if (task.isCancelled()) {
            task.run();
        } else if (!tryRunInline(task)) {
            // With no capacity left, every queued task is sent to the main thread as its own
            // single-task message and the queue is emptied; the new task is then sent the same
            // way.
            if (!canRunMore() && !this.queue.isEmpty()) {
                synchronized (this.lock) {
                    if (!this.queue.isEmpty()) {
                        for (Task queued : this.queue) {
                            this.sendToHandler(queued);
                        }
                    }

                    this.queue.clear();
                }
            }

            // direct skips the queue even when batching is possible.
            if (canRunMore() && !direct) {
                this.enqueue(task);
            } else {
                this.sendToHandler(task);
            }
        }
    }

    private final Object lock = new Object();

    static int maxConcurrent = 10;

    static int batchSize = 5;

    public static boolean canRunMore() {
        return maxConcurrent > 0;
    }

    private final ArrayList<Task> dispatchingList = new ArrayList<>();

    private void dispatchBatch() {
        int delayMs = 0;
        synchronized (this.lock) {
            if (this.dispatchingList.isEmpty()) {
                if (!this.queue.isEmpty()) {
                    boolean canRunMore = canRunMore();
                    if (!canRunMore) {
                        queue.drainTo(this.dispatchingList);
                    } else {
                        // The delay in ms equals maxConcurrent, 10 by default; with batchSize 5, a
                        // queue already holding 12 leaves as batches of 5, 5 and 2, each sent 10
                        // ms after the previous batch has run.
                        delayMs = maxConcurrent;
                        int count = Math.min(this.queue.size(), batchSize);

                        for (int index = 0; index < count; ++index) {
                            this.dispatchingList.add(this.queue.remove());
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        final Handler mainHandler = this.handler;
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(2, this.dispatchingList), delayMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());

    private final LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<>();
}
