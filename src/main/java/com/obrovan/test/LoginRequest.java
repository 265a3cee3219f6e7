/*
 * Login payload holding a password, phone code, user code, ydNECaptchaValidate and ydtoken, each
 * serialized under the JSON key in its annotation.
 */
package com.obrovan.test;

public class LoginRequest {
    @JsonKey("password")
    private String password;
    @JsonKey("phoneCode")
    private String phoneCode;
    @JsonKey("userCode")
    private String userCode;
    @JsonKey("ydNECaptchaValidate")
    private String ydNECaptchaValidate;
    @JsonKey("ydtoken")
    private String ydtoken;

    public String getPassword() {
        return password;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getYdNECaptchaValidate() {
        return ydNECaptchaValidate;
    }

    public String getYdtoken() {
        return ydtoken;
    }

    /**
     * Setters store values exactly as given; nothing here transforms or checks them.
     */
    public void setPassword(String str) {
        password = str;
    }

    public void setPhoneCode(String str) {
        phoneCode = str;
    }

    public void setUserCode(String str) {
        userCode = str;
    }

    public void setYdNECaptchaValidate(String str) {
        ydNECaptchaValidate = str;
    }

    public void setYdtoken(String str) {
        ydtoken = str;
    }
}
