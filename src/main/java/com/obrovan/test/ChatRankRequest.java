/*
 * Request holder with write-only num and type strings, both kept as text and null until set.
 */
package com.obrovan.test;

public class ChatRankRequest {
    private String num;
    private String type;

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }
}
