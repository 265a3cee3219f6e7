/*
 * Holds a courtesy id and a user id behind setters only; unset fields stay null.
 */
package com.obrovan.test;

public class CourtesyDetailRequest {
    private String courtesyId;
    private String userId;

    public void setCourtesyId(String courtesyId) {
        this.courtesyId = courtesyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
