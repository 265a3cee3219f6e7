/*
 * A contract for timing a transfer: start, end and pause each take a long value, and reset clears
 * whatever the implementation keeps.
 */
package com.obrovan.test;

/** Tracks a transfer's progress over time to give its speed (SpeedCalculator). */
public interface TimeTracker {
    void recordStart(long value);

    void recordEnd(long value);

    void recordPause(long value);

    void reset();
}
