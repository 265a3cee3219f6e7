package com.obrovan.test;

public class SubuserPage {
    private String list;
    private int total;
    private String userDevRela;

    public String getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getUserDevRela() {
        return userDevRela;
    }
}
