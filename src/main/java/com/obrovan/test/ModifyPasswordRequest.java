/*
 * A request body that carries the old and new password as plain strings, filled in through
 * setters.
 */
package com.obrovan.test;

public class ModifyPasswordRequest {
    private String newPassword;
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
