/*
 * A mutable holder for a single betting-record id, mapped through @JsonKey under its own field
 * name.
 */
package com.obrovan.test;

public class UserBettingRecord {
    @JsonKey("userBettingRecordId")
    private String userBettingRecordId;

    public String getUserBettingRecordId() {
        return this.userBettingRecordId;
    }

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }
}
