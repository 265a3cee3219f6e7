package com.obrovan.test;

public class RegisterRequest {
    private String areaCode;
    private String expandCode;
    private String password;
    private String userCode;
    private String userType;
    private String ydNECaptchaValidate;
    private String ydtoken;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setExpandCode(String expandCode) {
        this.expandCode = expandCode;
    }

    public void setPassword(String password) {
        this.password = password;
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
