/*
 * Mutable record of one trade entry: an amount plus user code, trade time, trade type and its
 * description, each with a plain getter and setter that neither checks nor converts. Unset strings
 * stay null and the amount stays 0.0.
 */
package com.obrovan.test;

public class ListItemData {

    private double amount;
    private String userCode;
    private String tradeTime;
    private String tradeType;
    private String tradeTypeDesc;

    public double getAmount() {
        return amount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeDesc(String tradeTypeDesc) {
        this.tradeTypeDesc = tradeTypeDesc;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
