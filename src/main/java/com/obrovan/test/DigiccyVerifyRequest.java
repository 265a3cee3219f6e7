/*
 * Request body pairing a phone area code with an SMS verification code.
 */
package com.obrovan.test;

public class DigiccyVerifyRequest {
    private String areaCode;
    private String smsPhoneCode;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setSmsPhoneCode(String smsPhoneCode) {
        this.smsPhoneCode = smsPhoneCode;
    }
}
