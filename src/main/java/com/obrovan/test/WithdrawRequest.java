/*
 * Collects a withdrawal's password, take type, amount, type, bank id and coin count, all as
 * strings. Only setters exist, and any field left unset stays null.
 */
package com.obrovan.test;

public class WithdrawRequest {
    private String payPwd;
    private String takeType;
    /**
     * The amount is kept as text, so the caller decides its formatting, such as the number of
     * decimal places.
     */
    private String totalFee;
    private String type;
    private String userBankId;
    private String digiccyNum;

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setTakeType(String takeType) {
        this.takeType = takeType;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    /** The coin count of a digital-currency withdrawal; totalFee then holds its converted total. */
    public void setDigiccyNum(String digiccyNum) {
        this.digiccyNum = digiccyNum;
    }
}
