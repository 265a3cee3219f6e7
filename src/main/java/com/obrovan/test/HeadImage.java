/*
 * Read-only holder of a single netUrl string, exposed through a getter.
 */
package com.obrovan.test;

public class HeadImage {
    private String netUrl;

    public String getNetUrl() {
        return netUrl;
    }
}
