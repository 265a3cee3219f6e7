/*
 * Response row with a single code string, readable only through the getter.
 */
package com.obrovan.test;

public class RedPacketListItem {
    private String code;

    public String getCode() {
        return code;
    }
}
