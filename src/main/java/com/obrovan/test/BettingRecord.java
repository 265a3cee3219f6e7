/*
 * A read-only data object that adds the bet's own fields to those inherited from
 * LotteryRecordQuery2. Nothing in this class sets them.
 */
package com.obrovan.test;

/** A bet placed by the user, as the betting notice (push type 04) carries it; also a period entry of a bet request. */
public class BettingRecord extends LotteryRecordQuery2 {
    private String userBettingRecordId;
    private String userId;
    private String message;
    private String lotteryName;
    private String playName;
    private String lotteryNumber;
    /**
     * A primitive double, so an absent value reads as 0.0 rather than null.
     */
    private double bettingMoney;
    private String statusDesc;

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPlayName() {
        return playName;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public double getBettingMoney() {
        return bettingMoney;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
