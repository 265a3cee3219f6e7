package com.obrovan.test;

/** A bet placed by the user, as the betting notice (push type 04) carries it; also a period entry of a bet request. */
public class BettingRecord extends LotteryRecordQuery2 {
    private String userBettingRecordId;
    private String userId;
    private String message;

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
