/*
 * Holds one betting record ID string, tagged with JsonKey under the key userBettingRecordId, with
 * a plain getter and setter.
 */
package com.obrovan.test;

public class BettingRecordIdHolder {
    // 下注记录的ID
    @JsonKey("userBettingRecordId")
    private String userBettingRecordId;

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }
}
