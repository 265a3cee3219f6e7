/*
 * Response giving an area code and a user id, which can only be read.
 */
package com.obrovan.test;

public class UserCodeResult {
    private String areaCode;
    private String userId;

    public String getAreaCode() {
        return areaCode;
    }

    public String getUserId() {
        return userId;
    }
}
