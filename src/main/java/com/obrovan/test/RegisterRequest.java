/*
 * Registration request body: fourteen string fields, filled through setters and exposed by no
 * getter. Each setter stores its argument unchanged, with no trimming, checking or encoding. Any
 * field never set stays null, so only the fields the caller fills carry values.
 */
package com.obrovan.test;

public class RegisterRequest {
    private String areaCode;
    private String expandCode;
    private String password;
    private String userCode;
    private String userType;
    private String ydNECaptchaValidate;
    private String ydtoken;
    private String email;
    private String idCard;
    private String phone;
    private String qq;
    private String realName;
    private String smsPhoneCode;
    private String wechat;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpandCode(String expandCode) {
        this.expandCode = expandCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * The password is kept exactly as passed, so any form the receiver needs must already be
     * applied by the caller.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSmsPhoneCode(String smsPhoneCode) {
        this.smsPhoneCode = smsPhoneCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setYdNECaptchaValidate(String ydNECaptchaValidate) {
        this.ydNECaptchaValidate = ydNECaptchaValidate;
    }

    public void setYdtoken(String ydtoken) {
        this.ydtoken = ydtoken;
    }
}
