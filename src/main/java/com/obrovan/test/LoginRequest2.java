/*
 * Mutable holder of nine String values sent for a login, each paired through @JsonName with a JSON
 * key. Nothing here validates input: setters store exactly what they receive, so empty strings,
 * nulls and untrimmed text pass through unchanged.
 */
package com.obrovan.test;

public class LoginRequest2 {

    /**
     * Every annotated key below matches its field's name exactly, including the lower-case
     * ydtoken.
     */
    @JsonName("areaCode")
    private String areaCode;

    @JsonName("bonusGroupName")
    private String bonusGroupName;

    @JsonName("password")
    private String password;

    @JsonName("phone")
    private String phone;

    @JsonName("realName")
    private String realName;

    @JsonName("userCode")
    private String userCode;

    @JsonName("userType")
    private String userType;

    /**
     * These two values are kept as opaque strings; this class never reads or checks them.
     */
    @JsonName("ydNECaptchaValidate")
    private String ydNECaptchaValidate;

    @JsonName("ydtoken")
    private String ydtoken;

    /**
     * Getters return the stored value as it is, including null for any field that was never set.
     */
    public String getAreaCode() {
        return this.areaCode;
    }

    public String getBonusGroupName() {
        return this.bonusGroupName;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getUserType() {
        return this.userType;
    }

    public String getYdNECaptchaValidate() {
        return this.ydNECaptchaValidate;
    }

    public String getYdtoken() {
        return this.ydtoken;
    }

    /**
     * Setters keep the reference they are given, so passing null clears a field.
     */
    public void setAreaCode(String stringValue) {
        this.areaCode = stringValue;
    }

    public void setBonusGroupName(String stringValue) {
        this.bonusGroupName = stringValue;
    }

    public void setPassword(String stringValue) {
        this.password = stringValue;
    }

    public void setPhone(String stringValue) {
        this.phone = stringValue;
    }

    public void setRealName(String stringValue) {
        this.realName = stringValue;
    }

    public void setUserCode(String stringValue) {
        this.userCode = stringValue;
    }

    public void setUserType(String stringValue) {
        this.userType = stringValue;
    }

    public void setYdNECaptchaValidate(String stringValue) {
        this.ydNECaptchaValidate = stringValue;
    }

    public void setYdtoken(String stringValue) {
        this.ydtoken = stringValue;
    }

}
