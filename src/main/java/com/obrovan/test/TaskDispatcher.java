/*
 * Sends tasks to one shared static TaskExecutor, either at once or after a delay. Plain Runnables
 * are wrapped in a RunnableJob first.
 */
package com.obrovan.test;

/**
 * 任务分发器
 */
public class TaskDispatcher {

    private static TaskExecutor executor = new TaskExecutor(true, 20);


    public static void submit(TaskExecutor.Job task) {
        executor.execute(task);
    }

    /*
     * 提交一个任务对象，这个任务对象将由引擎异步执行
     *
     * @param task 任务对象
     * @param delayMillis 延迟多少毫秒后执行
     */
    public static void submitDelayed(TaskExecutor.Job task, long delayMillis) {
        executor.executeDelayed(task, delayMillis);
    }

    public static void postRunnable(Runnable runnable) {
        executor.execute(new RunnableJob(runnable));
    }
}
