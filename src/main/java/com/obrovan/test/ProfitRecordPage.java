/*
 * One page of profit records plus a total count, both held as set, with the list reference shared
 * between getter and setter. total is set separately and is never derived from the list size.
 */
package com.obrovan.test;

import java.util.List;

public class ProfitRecordPage {
    private List<ProfitRecord> records;
    private int total;

    /**
     * One entry: a period number string with bought money and profit as doubles, stored exactly as
     * set with no rounding.
     */
    public static class ProfitRecord {
        private double buyMoney;
        private String periodNo;
        private double profit;

        public double getBuyMoney() {
            return this.buyMoney;
        }

        public String getPeriodNo() {
            return this.periodNo;
        }

        public double getProfit() {
            return this.profit;
        }

        public void setBuyMoney(double buyMoney) {
            this.buyMoney = buyMoney;
        }

        public void setPeriodNo(String periodNo) {
            this.periodNo = periodNo;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }
    }

    public List<ProfitRecord> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }

    public void setRecords(List<ProfitRecord> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
