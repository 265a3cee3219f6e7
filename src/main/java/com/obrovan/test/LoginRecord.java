/*
 * Plain holder pairing a login time, stored as a long, with a login address string; it has no
 * logic beyond its getters and setters.
 */
package com.obrovan.test;

public class LoginRecord {
    private long loginTime;
    private String loginAddress;

    public String getLoginAddress() {
        return loginAddress;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
