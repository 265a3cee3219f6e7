/*
 * Request body pairing a user code with laterFourNum.
 */
package com.obrovan.test;

public class UserCodeRequest {
    private String laterFourNum;
    private String userCode;

    public void setLaterFourNum(String laterFourNum) {
        this.laterFourNum = laterFourNum;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
