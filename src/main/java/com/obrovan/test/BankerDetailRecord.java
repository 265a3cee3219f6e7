/*
 * Read-only row of a period string and two doubles, bettingMoney and earningMoney, which stay 0.0
 * when not filled.
 */
package com.obrovan.test;

/** One period of a banker's record: what was bet in the room and what the banker earned. */
public class BankerDetailRecord {
    private String periodNo;
    private double bettingMoney;
    private double earningMoney;

    public String getPeriodNo() {
        return periodNo;
    }

    public double getBettingMoney() {
        return bettingMoney;
    }

    public double getEarningMoney() {
        return earningMoney;
    }
}
