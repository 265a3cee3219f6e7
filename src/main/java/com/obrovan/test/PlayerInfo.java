/*
 * Mutable holder for one player's entry: user id, nickname, image URL, two int counters, two
 * string flags, a long creation time, and money kept as text. The accessors pass values straight
 * through, with no parsing, range checks or null handling.
 */
package com.obrovan.test;

public class PlayerInfo {

  private String userId;
  private String nickName;
  private String imgUrl;
  private int cattleNumber;
  private int thunderNumber;
  /**
   * Both flags are Strings, not booleans, and nothing here limits which values they may hold.
   */
  private String bankerFlag;
  private String thunderFlag;
  private long createTime;
  /**
   * Money is a String, so a caller must parse it before doing any arithmetic, and a malformed
   * value is stored as is.
   */
  private String money;

  public String getBankerFlag() {
    return bankerFlag;
  }

  public int getCattleNumber() {
    return cattleNumber;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getMoney() {
    return money;
  }

  public String getNickName() {
    return nickName;
  }

  public String getThunderFlag() {
    return thunderFlag;
  }

  public int getThunderNumber() {
    return thunderNumber;
  }

  public String getUserId() {
    return userId;
  }

  public void setBankerFlag(String bankerFlag) {
    this.bankerFlag = bankerFlag;
  }

  public void setCattleNumber(int cattleNumber) {
    this.cattleNumber = cattleNumber;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setThunderFlag(String thunderFlag) {
    this.thunderFlag = thunderFlag;
  }

  public void setThunderNumber(int thunderNumber) {
    this.thunderNumber = thunderNumber;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
