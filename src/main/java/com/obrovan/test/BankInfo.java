package com.obrovan.test;

public class BankInfo {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
