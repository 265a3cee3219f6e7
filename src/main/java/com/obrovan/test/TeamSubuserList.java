package com.obrovan.test;

public class TeamSubuserList {
    private String list;
    private int total;

    public String getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
