package com.obrovan.test;

/**
 * Request body holding one betting record id under the key "userBettingRecordId".
 */
public class BettingRecordRequest {

    @JsonName("userBettingRecordId")
    private String userBettingRecordId;

    public String getUserBettingRecordId() {
        return this.userBettingRecordId;
    }

    public void setUserBettingRecordId(String stringValue) {
        this.userBettingRecordId = stringValue;
    }

}
