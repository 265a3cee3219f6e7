/*
 * A request body that names one bet record by its id. It has a setter only.
 */
package com.obrovan.test;

public class BettingInfoByIdRequest {
    private String userBettingRecordId;

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }
}
