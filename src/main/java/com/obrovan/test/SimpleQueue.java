package com.obrovan.test;

/**
 * Minimal queue contract with offer and poll.
 */
public interface SimpleQueue<T> {
    /**
     * Offer a value to the queue.
     * @param value the value to add
     * @return true if the value was accepted
     */
    boolean offer(T value);

    /**
     * Poll a value from the queue.
     * @return the polled value
     * @throws Exception if polling fails
     */
    T poll() throws Exception;

    /** @return true if the queue is empty. */
    boolean isEmpty();

    /** Clear the queue. */
    void clear();
}
