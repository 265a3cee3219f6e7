/*
 * Write-only request carrying one bankNo string, with no getter.
 */
package com.obrovan.test;

public class BankFromRequest {
    private String bankNo;

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
