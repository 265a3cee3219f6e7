/*
 * Gson model of a user's phone details: an area code, laterFourNum and a user code. Each is a
 * string bound to the JSON key of the same name, with plain getters and setters.
 */
package com.obrovan.test;

import com.google.gson.annotations.SerializedName;

public class UserPhoneInfo {
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("laterFourNum")
    private String laterFourNum;
    @SerializedName("userCode")
    private String userCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getLaterFourNum() {
        return laterFourNum;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLaterFourNum(String laterFourNum) {
        this.laterFourNum = laterFourNum;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
