/*
 * Describes one lottery type by its code and display name, plus the list of play nodes under it.
 * The setter keeps the caller's own list, so later changes to that list show through the getter.
 */
package com.obrovan.test;

import java.util.ArrayList;

public class LotteryTypeInfo {

  private ArrayList<LotteryPlayNode> lotteryPlayList;

  private String lotteryType; // 彩种
  private String lotteryTypeName; // 彩种名称

  public ArrayList<LotteryPlayNode> getLotteryPlayList() {
    return lotteryPlayList;
  }

  public String getLotteryType() {
    return lotteryType;
  }

  public String getLotteryTypeName() {
    return lotteryTypeName;
  }

  public void setLotteryPlayList(ArrayList<LotteryPlayNode> lotteryPlayList) {
    this.lotteryPlayList = lotteryPlayList;
  }

  public void setLotteryType(String lotteryType) {
    this.lotteryType = lotteryType;
  }

  public void setLotteryTypeName(String lotteryTypeName) {
    this.lotteryTypeName = lotteryTypeName;
  }
}
