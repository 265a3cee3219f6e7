package com.obrovan.test;

/**
 * A bound withdraw account (bank card, WeChat, Alipay or digital address); type "00" bank, "01"
 * WeChat, "02" Alipay, "03" digital currency. A bare type code stands for a kind with no account.
 */
public class LotUserBank {
    private String bankNo;
    private String type;
    private String userBankId;
    private String accountName;
    private String bankName;

    public LotUserBank() {
    }

    public LotUserBank(String type) {
        this.type = type;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getType() {
        return type;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankName() {
        return bankName;
    }
}
