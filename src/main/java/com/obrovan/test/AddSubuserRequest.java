package com.obrovan.test;

public class AddSubuserRequest {
    private String areaCode;
    private String phone;
    private String realName;
    private String userCode;
    private String userType;
    private String ydNECaptchaValidate;
    private String ydtoken;
    private String bonusGroupName;
    private String password;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setYdNECaptchaValidate(String ydNECaptchaValidate) {
        this.ydNECaptchaValidate = ydNECaptchaValidate;
    }

    public void setYdtoken(String ydtoken) {
        this.ydtoken = ydtoken;
    }
}
