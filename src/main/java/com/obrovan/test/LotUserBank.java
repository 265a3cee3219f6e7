package com.obrovan.test;

public class LotUserBank {
    private String bankNo;

    public String getBankNo() {
        return bankNo;
    }
}
