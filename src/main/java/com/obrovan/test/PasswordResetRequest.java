/*
 * Request body for resetting a login password. It holds the phone number, the code sent to that
 * phone, the user code, and the new password with its repeat, each serialized under its JsonKey
 * name. The class only stores and returns these values and compares nothing.
 */
package com.obrovan.test;

/**
 * 重置密码请求
 */
public class PasswordResetRequest {

    @JsonKey("newLoginPwd")
    private String newLoginPwd;

    @JsonKey("phoneCode")
    private String phoneCode;

    @JsonKey("phoneNum")
    private String phoneNum;

    @JsonKey("userCode")
    private String userCode;

    /**
     * Second entry of the new password, sent under "verifyLoginPwd" beside newLoginPwd.
     */
    @JsonKey("verifyLoginPwd")
    private String verifyLoginPwd;

    public String getNewLoginPwd() {
        return newLoginPwd;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getVerifyLoginPwd() {
        return verifyLoginPwd;
    }

    public void setNewLoginPwd(String newLoginPwd) {
        this.newLoginPwd = newLoginPwd;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVerifyLoginPwd(String verifyLoginPwd) {
        this.verifyLoginPwd = verifyLoginPwd;
    }

}
