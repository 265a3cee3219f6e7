/*
 * Request body with a lottery record id, a count and a period number. Each field's JsonField
 * annotation gives its JSON key, and the accessors only read and write the fields.
 */
package com.obrovan.test;

public class LotteryRecordQuery2 {

  @JsonField("lotteryRecordId")
  private String lotteryRecordId;
  @JsonField("num")
  private int num;

  @JsonField("periodNo")
  private String periodNo;

  public String getLotteryRecordId() {
    return lotteryRecordId;
  }

  public int getNum() {
    return num;
  }

  public String getPeriodNo() {
    return periodNo;
  }

  public void setLotteryRecordId(String lotteryRecordId) {
    this.lotteryRecordId = lotteryRecordId;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setPeriodNo(String periodNo) {
    this.periodNo = periodNo;
  }
}
