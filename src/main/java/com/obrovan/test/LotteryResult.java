/*
 * Getters only: nothing here sets the fields, so they keep their defaults (null, or 0 for time)
 * unless filled from outside.
 */
package com.obrovan.test;

/** A draw result pushed over IM (types 01 and 06). */
public class LotteryResult {
    private String lotteryId;
    private String lotteryNumber;
    private String periodNo;
    private long time;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public long getTime() {
        return time;
    }
}
