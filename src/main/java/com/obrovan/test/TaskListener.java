package com.obrovan.test;

/*
 * 任务监听器对象
 *
 * */

public interface TaskListener {

    /*
     * 任务开始执行时的回调方法
     *
     * @param task 任务对象
     * */
    void onTaskStart(Task task);


    /*
     * 任务执行完毕时的回调方法
     *
     * @param task 任务对象
     * */
    void onTaskEnd(Task task);

    /*
     * 任务执行失败时的回调方法
     *
     * @param task 任务对象
     * @param e 抛出的异常的信息
     * */
    void onTaskError(Task task, Exception e);

    /*
     * 任务重试时的回调方法
     *
     * @param task 任务对象
     * @param count 当前重试次数
     * @param e 抛出的异常的信息
     * */
    void onTaskRetry(Task task, int count, Exception e);
}
