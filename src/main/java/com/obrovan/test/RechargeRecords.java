/*
 * One page of recharge results. total is stored apart from the list, so it need not equal
 * rechargeList's size.
 */
package com.obrovan.test;

import java.util.List;

public class RechargeRecords {

  private int total;
  private List<RechargeRecord> rechargeList;

  public List<RechargeRecord> getRechargeList() {
    return rechargeList;
  }

  public int getTotal() {
    return total;
  }

  public void setRechargeList(List<RechargeRecord> rechargeList) {
    this.rechargeList = rechargeList;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
