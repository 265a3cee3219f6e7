/*
 * Holds pay-password change data with setters only: new, old and current pay passwords and a type.
 * Nothing here reads them back.
 */
package com.obrovan.test;

public class PayPasswordRequest {
    private String newPayPwd;
    private String oldPayPwd;
    private String payPwd;
    private String payPwdType;

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }

    public void setOldPayPwd(String oldPayPwd) {
        this.oldPayPwd = oldPayPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setPayPwdType(String payPwdType) {
        this.payPwdType = payPwdType;
    }
}
