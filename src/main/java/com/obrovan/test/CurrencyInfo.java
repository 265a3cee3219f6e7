/*
 * Plain holder for a currency value and its icon string; both start null, and the setters store
 * whatever they are given.
 */
package com.obrovan.test;

public class CurrencyInfo {

    private String currency;
    private String currencyIcon;

    public String getCurrency() {
        return this.currency;
    }

    public String getCurrencyIcon() {
        return this.currencyIcon;
    }

    public void setCurrency(String stringValue) {
        this.currency = stringValue;
    }

    public void setCurrencyIcon(String stringValue) {
        this.currencyIcon = stringValue;
    }

}
