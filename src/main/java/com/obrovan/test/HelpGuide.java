package com.obrovan.test;

public class HelpGuide {
    private String name;

    public String getName() {
        return name;
    }
}
