/*
 * Plain holder for a red packet account: a balance, whether a password is set, and minimum and
 * maximum values for counts and amounts. Nothing is validated; each value is whatever its setter
 * received.
 */
package com.obrovan.test;

public class RedPacketAccount {
  /**
   * The balance is a String while the limits are numeric, so comparing it with them requires
   * parsing it first.
   */
  private String balance;
  private double oneRedpacketMin;
  private boolean passwordSet;
  /**
   * The count limits are ints, while the money limits and oneRedpacketMin are doubles.
   */
  private int redpacketMax;
  private int redpacketMin;
  private double redpacketMoneyMax;
  private double redpacketMoneyMin;
  private String userId;

  public String getBalance() {
    return this.balance;
  }

  public double getOneRedpacketMin() {
    return this.oneRedpacketMin;
  }

  public int getRedpacketMax() {
    return this.redpacketMax;
  }

  public int getRedpacketMin() {
    return this.redpacketMin;
  }

  public double getRedpacketMoneyMax() {
    return this.redpacketMoneyMax;
  }

  public double getRedpacketMoneyMin() {
    return this.redpacketMoneyMin;
  }

  public String getUserId() {
    return this.userId;
  }

  public boolean isPasswordSet() {
    return this.passwordSet;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public void setOneRedpacketMin(double oneRedpacketMin) {
    this.oneRedpacketMin = oneRedpacketMin;
  }

  public void setPasswordSet(boolean passwordSet) {
    this.passwordSet = passwordSet;
  }

  public void setRedpacketMax(int redpacketMax) {
    this.redpacketMax = redpacketMax;
  }

  public void setRedpacketMin(int redpacketMin) {
    this.redpacketMin = redpacketMin;
  }

  public void setRedpacketMoneyMax(double redpacketMoneyMax) {
    this.redpacketMoneyMax = redpacketMoneyMax;
  }

  public void setRedpacketMoneyMin(double redpacketMoneyMin) {
    this.redpacketMoneyMin = redpacketMoneyMin;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
