/*
 * Gson-style data holder for one exchange rate answer: the rate, the source currency code and an
 * icon value, all read-only.
 */
package com.obrovan.test;

/** The rate from one currency (scur) to another, as user/queryCurrencyExchangeByScur answers it. */
public class CurrencyExchangeInfo {
    private double exchangeRate;
    private String scur;
    private String icon;

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getScur() {
        return scur;
    }

    public String getIcon() {
        return icon;
    }
}
