package com.obrovan.test;

public class TeamReportItem {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
