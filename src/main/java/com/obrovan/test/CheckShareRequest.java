/*
 * Holds one betting record id, which is written through the setter; the class has no getter.
 */
package com.obrovan.test;

public class CheckShareRequest {
    private String userBettingRecordId;

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }
}
