/*
 * Body of a recharge submission, all as strings: channel, bank and company account identifiers,
 * recharge type, currency number, recharge username and amount. Callers fill it through the
 * setters before sending it.
 */
package com.obrovan.test;

public class RechargeRequest {
    private String bankCode;
    private String channelId;
    private String companyAccountId;
    private String currencyNum;
    private String rechargeType;
    private String rechargeUsername;
    private String totalFee;

    public String getBankCode() {
        return bankCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCompanyAccountId() {
        return companyAccountId;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCompanyAccountId(String companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public void setCurrencyNum(String currencyNum) {
        this.currencyNum = currencyNum;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRechargeUsername(String rechargeUsername) {
        this.rechargeUsername = rechargeUsername;
    }

    /**
     * totalFee is a String, so no parsing or rounding happens here; the text that is set is the
     * text that is held.
     */
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
