/*
 * Holds one WebLinkModel, read through getServicer; it is null until filled.
 */
package com.obrovan.test;

public class QrcodesAndServicer {
    private WebLinkModel servicer;

    public WebLinkModel getServicer() {
        return servicer;
    }
}
