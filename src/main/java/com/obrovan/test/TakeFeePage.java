package com.obrovan.test;

public class TakeFeePage {
    private String takeFeeList;
    private int total;

    public String getTakeFeeList() {
        return takeFeeList;
    }

    public int getTotal() {
        return total;
    }
}
