/*
 * Request body for sending a normal envelope: the total amount as text, the number of pieces, a
 * description and the pay password, all unset until their setters run.
 */
package com.obrovan.test;

public class SendRedpacketRequest {
    private String payPwd;
    private String redpacketDesc;
    private String totalMoney;
    private int totalNum;

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setRedpacketDesc(String redpacketDesc) {
        this.redpacketDesc = redpacketDesc;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
