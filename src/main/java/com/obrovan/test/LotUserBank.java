/*
 * Holds one withdraw account as read-only fields; the type-only constructor leaves every other
 * field null and exchangeRate at 0.0.
 */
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
    private String openBankName;
    private String imgUrl;
    private String digiccyName;
    /**
     * A primitive, so an account that never had a rate reads 0.0, not null.
     */
    private double exchangeRate;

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

    public String getOpenBankName() {
        return openBankName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDigiccyName() {
        return digiccyName;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    /** What the bank picker shows for this account. */
    @Override
    public String toString() {
        // Prefers openBankName over bankName, then adds a space and bankNo, with nulls turned into
        // empty text. So bankName "B" with no number gives "B ", and a type-only entry gives a
        // single space.
        return (openBankName != null ? openBankName : bankName != null ? bankName : "") + " " + (bankNo != null ? bankNo : "");
    }
}
