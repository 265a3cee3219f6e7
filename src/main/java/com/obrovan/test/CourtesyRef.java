/*
 * Plain holder for a courtesyId and a userId, each bound by @JsonName to a JSON key of the same
 * name.
 */
package com.obrovan.test;

public class CourtesyRef {
    @JsonName("courtesyId")
    private String courtesyId;
    @JsonName("userId")
    private String userId;

    public String getCourtesyId() {
        return courtesyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCourtesyId(String courtesyId) {
        this.courtesyId = courtesyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
