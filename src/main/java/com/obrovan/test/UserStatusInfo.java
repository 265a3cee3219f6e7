/*
 * Both fields arrive as strings rather than booleans, so callers must compare text.
 */
package com.obrovan.test;

/** The user's admin and ban status pushed over IM (type 09). */
public class UserStatusInfo {
    private String isAdmin;
    private String banStatus;

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getBanStatus() {
        return banStatus;
    }
}
