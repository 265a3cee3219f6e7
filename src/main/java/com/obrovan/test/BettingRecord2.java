/*
 * Mutable holder for one betting record. It stores the stake and prize as doubles, the lottery,
 * period, play and status as strings, the user code, and the order-info and betting-record ids.
 * Each field has a getter and setter that pass the value straight through with no checks, so nulls
 * and any numbers are kept as given.
 */
package com.obrovan.test;

public class BettingRecord2 {

  /**
   * Stake and prize are doubles, so adding up many records can carry binary rounding error, such
   * as 0.1 + 0.2 giving 0.30000000000000004.
   */
  private double buyMoney;
  private String lotteryName;
  private String periodNo;
  private String playName;
  private double prize;
  /**
   * status and statusDesc are set separately, and nothing here keeps the two consistent.
   */
  private String status;
  private String statusDesc;
  private String userCode;

  private String userBettingInfoId; // 用户订单信息id
  private String userBettingRecordId; // 用户投注记录id

  public double getBuyMoney() {
    return buyMoney;
  }

  public String getLotteryName() {
    return lotteryName;
  }

  public String getPeriodNo() {
    return periodNo;
  }

  public String getPlayName() {
    return playName;
  }

  public double getPrize() {
    return prize;
  }

  public String getStatus() {
    return status;
  }

  public String getStatusDesc() {
    return statusDesc;
  }

  public String getUserBettingInfoId() {
    return userBettingInfoId;
  }

  public String getUserBettingRecordId() {
    return userBettingRecordId;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setBuyMoney(double buyMoney) {
    this.buyMoney = buyMoney;
  }

  public void setLotteryName(String lotteryName) {
    this.lotteryName = lotteryName;
  }

  public void setPeriodNo(String periodNo) {
    this.periodNo = periodNo;
  }

  public void setPlayName(String playName) {
    this.playName = playName;
  }

  public void setPrize(double prize) {
    this.prize = prize;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStatusDesc(String statusDesc) {
    this.statusDesc = statusDesc;
  }

  public void setUserBettingInfoId(String userBettingInfoId) {
    this.userBettingInfoId = userBettingInfoId;
  }

  public void setUserBettingRecordId(String userBettingRecordId) {
    this.userBettingRecordId = userBettingRecordId;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }


}
