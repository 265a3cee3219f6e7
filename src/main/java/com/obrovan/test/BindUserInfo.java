/*
 * There are no setters; phone and userId are only read.
 */
package com.obrovan.test;

/**
 * The JSON a login answer with code 256 carries: the account must bind its phone first.
 */
public class BindUserInfo {
    private String phone;
    private String userId;

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }
}
