/*
 * Collects an amount as a double, plus password and type strings, through setters only.
 */
package com.obrovan.test;

public class YebTransformRequest {
    private double money;
    private String password;
    private String type;

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }
}
