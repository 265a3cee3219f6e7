/*
 * Request data for a phone-code exchange. It holds five string fields marked with @JsonField keys
 * that match their names, each with a getter and setter, plus five plain string fields that can
 * only be set.
 */
package com.obrovan.test;

public class PhoneCodeRequest {
    @JsonField("areaCode")
    private String areaCode;
    @JsonField("phoneNumber")
    private String phoneNumber;
    @JsonField("smsPhoneCode")
    private String smsPhoneCode;
    @JsonField("ydNECaptchaValidate")
    private String ydNECaptchaValidate;
    @JsonField("ydtoken")
    private String ydtoken;

    public PhoneCodeRequest() {
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getSmsPhoneCode() {
        return this.smsPhoneCode;
    }

    public String getYdNECaptchaValidate() {
        return this.ydNECaptchaValidate;
    }

    public String getYdtoken() {
        return this.ydtoken;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsPhoneCode(String smsPhoneCode) {
        this.smsPhoneCode = smsPhoneCode;
    }

    public void setYdNECaptchaValidate(String ydNECaptchaValidate) {
        this.ydNECaptchaValidate = ydNECaptchaValidate;
    }

    public void setYdtoken(String ydtoken) {
        this.ydtoken = ydtoken;
    }

    private String conditionId;
    private String courtesyId;
    private String smsType;
    private String type;
    private String userId;

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public void setCourtesyId(String courtesyId) {
        this.courtesyId = courtesyId;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
