/*
 * Declares a store of BetTicket tasks keyed by int id. It offers per-id updates for time, status,
 * state, failure and log entries, and a nested TaskQueue that holds tickets in order.
 */
package com.obrovan.test;

import java.util.List;

public interface TaskStore {
    /**
     * TaskQueue is Iterable, so callers can walk it in a for-each loop. Tickets can go at the
     * front, at the end or at a given index, and reset empties the order.
     */
    public interface TaskQueue extends Iterable<BetTicket> {

        void addFirst(BetTicket betTicket);

        void addItem(BetTicket betTicket);

        void reset();

        void insertAt(int index, BetTicket betTicket);
    }

    void setTime(int id, long time);

    void updateStamp(int id, long time);

    boolean remove(int id);

    void updateStatus(int id, int status, long time);

    BetTicket getEntry(int id);

    void failWithTime(int id, Throwable err, long time);

    void pause(int id);

    void cancel(int id);

    void start(int id);

    List<TaskItem> getItems(int taskId);

    void updateTime(int id, long time);


    void insert(int id, String description, long status, long message, int trace);

    void addEntry(BetTicket ticket);

    void clear();

    void setState(int id, int state);

    void fail(int id, Throwable err);

    void add(TaskItem item);

    void recordLog(int id, long time, String level, String message);

    TaskQueue getQueue();
}
