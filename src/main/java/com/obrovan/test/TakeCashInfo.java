/*
 * Holds the withdrawal settings and the user's bound payout accounts in one plain data object
 * filled through its setters. Bank card, WeChat, Alipay and digital-currency bindings each sit in
 * a separate list of the same LotUserBank type. The on/off switches for each channel, for the fee
 * and for verification are strings rather than booleans. Fee settings, wagering totals, a time
 * value and a LutfcWeb object sit alongside them. No method computes anything, so any checks on
 * these values are left to callers.
 */
package com.obrovan.test;

import java.util.List;

public class TakeCashInfo {

    /**
     * bankMaxnum is an int, so it reads as 0 until it is set.
     */
    private int bankMaxnum;//绑定银行卡的最大数量
    private String codeQuantityStatus; //打码量的状态
    private String verifydigiccy; //数字货币是否需要验证
    private String isDigiccy; //是否启动数字货币
    /**
     * All four binding lists use the same LotUserBank element type, so only the field a list is
     * stored in tells which channel its entries belong to. Each list stays null until its setter
     * runs.
     */
    private List<LotUserBank> lotUserBankList;//已经绑定银行卡
    private List<LotUserBank> lotUserWechatList;//已经绑定微信卡
    private List<LotUserBank> lotUserAlipayList;//已经绑定支付宝
    private List<LotUserBank> lotUserDigiccyList;//已经绑定数字货币

    private List<DigiccyInfo> digiccyInfoList; //数字货币币种信息
    private List<BankInfo> internatBankList; //国际银行卡信息

    /**
     * These switches are strings, so callers must compare their text value; each stays null until
     * set.
     */
    private String isPoundage; //是否启动提现手续费
    private String isBank; //银行卡通道是否开启
    private String isWechat; //微信通道是否开启
    private String isAlipay; //支付宝通道是否开启

    /**
     * currentTime is a long stored as given, with no unit conversion in this class.
     */
    private long currentTime ;//当前时间
    /**
     * The two wagering totals are separate doubles, and this class does not combine them.
     */
    private double rechargeCodeQuantity; //充值总打码量
    private double playCodeQuantity; //投注总打码量

    private LutfcWeb lutfcWeb;

    /**
     * The fee rate and the fee cap are stored independently; nothing in this class relates one to
     * the other or checks either value.
     */
    private double poundagePercent;//手续费比例
    private double poundageMax;//手续费最高额
    /**
     * Like the channel switches, unBindBank is a string rather than a boolean.
     */
    private String unBindBank;//允许解绑银行卡

    public int getBankMaxnum() {
        return bankMaxnum;
    }

    public String getCodeQuantityStatus() {
        return codeQuantityStatus;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public List<DigiccyInfo> getDigiccyInfoList() {
        return digiccyInfoList;
    }

    public List<BankInfo> getInternatBankList() {
        return internatBankList;
    }

    public String getIsAlipay() {
        return isAlipay;
    }

    public String getIsBank() {
        return isBank;
    }

    public String getIsDigiccy() {
        return isDigiccy;
    }

    public String getIsPoundage() {
        return isPoundage;
    }

    public String getIsWechat() {
        return isWechat;
    }

    /**
     * The list getters return the stored references directly, so changing a returned list also
     * changes the data this object holds.
     */
    public List<LotUserBank> getLotUserAlipayList() {
        return lotUserAlipayList;
    }

    public List<LotUserBank> getLotUserBankList() {
        return lotUserBankList;
    }

    public List<LotUserBank> getLotUserDigiccyList() {
        return lotUserDigiccyList;
    }

    public List<LotUserBank> getLotUserWechatList() {
        return lotUserWechatList;
    }

    public LutfcWeb getLutfcWeb() {
        return lutfcWeb;
    }

    public double getPlayCodeQuantity() {
        return playCodeQuantity;
    }

    public double getPoundageMax() {
        return poundageMax;
    }

    public double getPoundagePercent() {
        return poundagePercent;
    }

    public double getRechargeCodeQuantity() {
        return rechargeCodeQuantity;
    }

    public String getUnBindBank() {
        return unBindBank;
    }
    public String getVerifydigiccy() {
        return verifydigiccy;
    }


    public void setBankMaxnum(int bankMaxnum) {
        this.bankMaxnum = bankMaxnum;
    }
    public void setCodeQuantityStatus(String codeQuantityStatus) {
        this.codeQuantityStatus = codeQuantityStatus;
    }
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
    public void setDigiccyInfoList(List<DigiccyInfo> digiccyInfoList) {
        this.digiccyInfoList = digiccyInfoList;
    }
    public void setInternatBankList(List<BankInfo> internatBankList) {
        this.internatBankList = internatBankList;
    }
    public void setIsAlipay(String isAlipay) {
        this.isAlipay = isAlipay;
    }
    public void setIsBank(String isBank) {
        this.isBank = isBank;
    }
    public void setIsDigiccy(String isDigiccy) {
        this.isDigiccy = isDigiccy;
    }
    public void setIsPoundage(String isPoundage) {
        this.isPoundage = isPoundage;
    }
    public void setIsWechat(String isWechat) {
        this.isWechat = isWechat;
    }
    public void setLotUserAlipayList(List<LotUserBank> lotUserAlipayList) {
        this.lotUserAlipayList = lotUserAlipayList;
    }
    public void setLotUserBankList(List<LotUserBank> lotUserBankList) {
        this.lotUserBankList = lotUserBankList;
    }
    public void setLotUserDigiccyList(List<LotUserBank> lotUserDigiccyList) {
        this.lotUserDigiccyList = lotUserDigiccyList;
    }
    public void setLotUserWechatList(List<LotUserBank> lotUserWechatList) {
        this.lotUserWechatList = lotUserWechatList;
    }
    public void setLutfcWeb(LutfcWeb lutfcWeb) {
        this.lutfcWeb = lutfcWeb;
    }
    public void setPlayCodeQuantity(double playCodeQuantity) {
        this.playCodeQuantity = playCodeQuantity;
    }
    public void setPoundageMax(double poundageMax) {
        this.poundageMax = poundageMax;
    }
    public void setPoundagePercent(double poundagePercent) {
        this.poundagePercent = poundagePercent;
    }
    public void setRechargeCodeQuantity(double rechargeCodeQuantity) {
        this.rechargeCodeQuantity = rechargeCodeQuantity;
    }
    public void setUnBindBank(String unBindBank) {
        this.unBindBank = unBindBank;
    }
    public void setVerifydigiccy(String verifydigiccy) {
        this.verifydigiccy = verifydigiccy;
    }
}
