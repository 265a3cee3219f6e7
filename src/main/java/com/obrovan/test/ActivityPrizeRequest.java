/*
 * Carries one availableId string, set through its only method.
 */
package com.obrovan.test;

public class ActivityPrizeRequest {
    private String availableId;

    public void setAvailableId(String availableId) {
        this.availableId = availableId;
    }
}
