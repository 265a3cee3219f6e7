/*
 * Read-only payload of a record id, a user id and a double bond, which is 0.0 when not filled.
 */
package com.obrovan.test;

/** The banker's bond change pushed in a banker room (chat command type 18). */
public class BankerBetInfo {
    private String lotteryRecordId;
    private String userId;
    private double bond;

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public double getBond() {
        return bond;
    }
}
