/*
 * Request body for claiming a courtesy: the condition and courtesy ids, a phone code, a type and
 * ydtoken, all set through write-only setters.
 */
package com.obrovan.test;

public class GetCourtesyRequest {
    private String conditionId;
    private String courtesyId;
    private String phoneCode;
    private String type;
    private String ydtoken;

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public void setCourtesyId(String courtesyId) {
        this.courtesyId = courtesyId;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYdtoken(String ydtoken) {
        this.ydtoken = ydtoken;
    }
}
