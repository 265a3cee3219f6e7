/*
 * Runs events through a fixed set of workers, each with its own executor created with a thread
 * count of 1. Events whose id is already pending go to the worker that holds it, and other events
 * spread out by load. dispatch picks a worker and records the id under the lock on workers. The
 * worker runs the listener, then removes the id under the same lock.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FlowExecutorPool {

    private final List<Worker> workers;

    private final EventDispatcher2.Listener factory;

    FlowExecutorPool(int poolSize, EventDispatcher2.Listener listener) {
        factory = listener;

        workers = new ArrayList<>();
        for (int i = 0; i < poolSize; i++) {
            workers.add(new Worker(i));
        }
    }

    /**
     * A worker already holding this id wins. Otherwise the first worker with no pending ids is
     * chosen, or else the one with the fewest. Example: pending sizes 2, 1, 3 pick the second
     * worker, and sizes 2, 0, 1 stop at the second on its empty list. The task is queued in
     * finally, after the lock is released.
     */
    public void dispatch(BaseEvent event) {
        Worker matchingWorker = null;
        try {
            synchronized (workers) {
                int eventId = event.getId();
                for (Worker worker : workers) {
                    if (worker.taskIds.contains(eventId)) {
                        matchingWorker = worker;
                        break;
                    }
                }
                if (null == matchingWorker) {
                    // prefer an idle worker, otherwise the one with the fewest pending tasks
                    int idleWorkers = 0;
                    for (Worker worker : workers) {
                        if (worker.taskIds.size() <= 0) {
                            matchingWorker = worker;
                            break;
                        }
                        if (0 == idleWorkers || worker.taskIds.size() < idleWorkers) {
                            idleWorkers = worker.taskIds.size();
                            matchingWorker = worker;
                        }
                    }
                }
                matchingWorker.addTask(eventId);
            }
        } finally {
            matchingWorker.finishTask(event);
        }
    }

    public class Worker {
        private final Executor executor;

        private final List<Integer> taskIds;

        public Worker(int index) {
            taskIds = new ArrayList<>();
            executor = ThreadPoolFactory.createFixedThreadPool(1, "Flow-" + index);
        }

        public void addTask(int taskId) {
            taskIds.add(taskId);
        }

        public void finishTask(BaseEvent event) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    factory.onEvent(event);
                    synchronized (workers) {
                        // Integer.valueOf makes this remove(Object), which drops one occurrence of
                        // the id rather than the element at that index. An id dispatched twice
                        // stays mapped until both runs end.
                        taskIds.remove(Integer.valueOf(event.getId()));
                    }
                }
            });
        }
    }
}
