/*
 * Read-only view of one discount activity: its name and content text.
 */
package com.obrovan.test;

public class DiscountActivity {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
