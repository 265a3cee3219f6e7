/*
 * Request body that carries only the source currency code for a rate lookup.
 */
package com.obrovan.test;

/** Asks for the rate of one currency (scur) against the local one. */
public class CurrencyExchangeRequest {
    private String scur;

    public void setScur(String scur) {
        this.scur = scur;
    }
}
