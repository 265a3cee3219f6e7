/*
 * Lookup table, sized to the enum's value count, from each WorkerPool.ThreadState ordinal to a
 * case number from 1 to 5, so a switch over the state can index it by ordinal().
 */
package com.obrovan.test;

public final class ThreadStateSwitchMap {
    public static final int[] $SwitchMap$com$jianshu$test$WorkerPool$ThreadState = new int[WorkerPool.ThreadState.values().length];

    static {
        // Any ThreadState constant not assigned below keeps 0 in the table.
        $SwitchMap$com$jianshu$test$WorkerPool$ThreadState[WorkerPool.ThreadState.PARKING.ordinal()] = 1;
        $SwitchMap$com$jianshu$test$WorkerPool$ThreadState[WorkerPool.ThreadState.BLOCKING.ordinal()] = 2;
        $SwitchMap$com$jianshu$test$WorkerPool$ThreadState[WorkerPool.ThreadState.CPU_ACQUIRED.ordinal()] = 3;
        $SwitchMap$com$jianshu$test$WorkerPool$ThreadState[WorkerPool.ThreadState.RETIRING.ordinal()] = 4;
        $SwitchMap$com$jianshu$test$WorkerPool$ThreadState[WorkerPool.ThreadState.TERMINATED.ordinal()] = 5;
    }
}
